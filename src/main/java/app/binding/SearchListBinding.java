/*
 * Bundles a RecyclerView, a MaterialSearchView and a TextView passed in by the caller into public
 * final fields; no inflation or null check happens here.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

public final class SearchListBinding {
    public final RecyclerView listResults;
    public final MaterialSearchView searchView;
    public final TextView textEmpty;

    public SearchListBinding(
            LinearLayout rootView,
            RecyclerView listResults,
            MaterialSearchView searchView,
            TextView textEmpty
    ) {
        this.listResults = listResults;
        this.searchView = searchView;
        this.textEmpty = textEmpty;
    }
}
