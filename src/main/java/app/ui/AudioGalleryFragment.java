/*
 * Lists audio files from a downloads subfolder in a RecyclerView, newest first, and tears down
 * playback state when the view goes away. onCreateView scans the folder, builds the adapter,
 * routes item clicks to an ActionDispatcher and starts a PeriodicPoster. onDestroyView interrupts
 * that poster, releases the MediaPlayer and removes updateRunnable from the handler, so every view
 * creation depends on that teardown to stop what it started.
 */
package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.StatusAdapter;

import callbacks.ActionDispatcher;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class AudioGalleryFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public MediaPlayer mediaPlayer;
    /**
     * Raw list of SongInfo entries, replaced by a new empty list on each onCreateView before the
     * folder is scanned.
     */
    public ArrayList songs;
    public TextView noResultText;
    /**
     * onDestroyView removes updateRunnable from this handler.
     */
    public final Handler handler = new Handler();
    public Runnable updateRunnable;
    public PeriodicPoster poster;

    public SeekBar seekBar;
    public RecyclerView recyclerView;
    public StatusAdapter songAdapter;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        View view = inflater.inflate(R.layout.fragment_audiogallery, container, false);


        // Initialize UI components
        recyclerView = view.findViewById(R.id.recyclerView);
        noResultText = view.findViewById(R.id.noresultfound);
        seekBar = view.findViewById(R.id.seekBar);


        songs = new ArrayList<>();


        // Set up RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Load the audio files
        String sdcardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/InstaStory/audios/";
        File[] mp3Files = new File(sdcardDir).listFiles();
        // listFiles returns null when the folder is missing or cannot be listed, and sorting is
        // skipped for zero or one file. LASTMODIFIED_REVERSE puts the newest first: files modified
        // at 100, 300 and 200 come out as 300, 200, 100.
        if (mp3Files != null && mp3Files.length > 1) {
            Arrays.sort(mp3Files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }


        if (mp3Files != null) {
            for (File mp3File : mp3Files) {
                // The suffix test is case-sensitive, so a file named song.MP3 is left out.
                if (mp3File.getName().endsWith(".mp3") || mp3File.getName().endsWith(".m4a") || mp3File.getName().endsWith(".wav")) {
                    // Parsing a plain path and calling toString gives the same path back, so each
                    // SongInfo stores the file path and gets the file name in both of its first
                    // two arguments.
                    Uri uri = Uri.parse(mp3File.getAbsolutePath());
                    SongInfo songInfo = new SongInfo(mp3File.getName(), mp3File.getName(), uri.toString());
                    songs.add(songInfo);
                }
            }

            songAdapter = new StatusAdapter(requireActivity(), songs);
            recyclerView.setAdapter(songAdapter);


            songAdapter.clickListener = new ActionDispatcher(this, 14);


        } else {
            // The no-result text shows only when the listing is null; an existing folder with no
            // matching audio still gets an empty adapter and keeps the text hidden.
            requireActivity().runOnUiThread(() -> noResultText.setVisibility(View.VISIBLE));
        }


        // A new poster is started on every view creation and is interrupted in onDestroyView.
        poster = new PeriodicPoster(this);
        poster.start();

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        poster.interrupt();
        // Any exception in these steps is swallowed, and the steps after the failing one,
        // including removing updateRunnable, are then skipped.
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Drops the reference to the player that was just released.
            mediaPlayer = null;
            handler.removeCallbacks(updateRunnable);
        } catch (Exception ignored) {
        }

    }


}
