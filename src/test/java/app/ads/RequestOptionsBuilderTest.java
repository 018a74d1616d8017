/*
 * Chains crop, size, disk-cache and merged options on RequestOptionsBuilder, then checks that a
 * clone keeps the values, that a locked builder refuses further changes, and that a clone of the
 * locked builder is unlocked again.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Glide options built through the typed builder stay that type along the chain. */
@RunWith(RobolectricTestRunner.class)
public class RequestOptionsBuilderTest {

    @Test
    public void chainedCallsKeepTheBuilderAndItsLock() {
        // The size multiplier of 0.5 arrives only through applyOptions from a plain
        // RequestOptions, so the clone must carry over fields merged in that way as well as ones
        // set directly.
        RequestOptionsBuilder options = new RequestOptionsBuilder().centerCrop().override(10, 20)
                .diskCacheStrategy(DiskCacheStrategy.NONE).applyOptions(new RequestOptions().sizeMultiplier(0.5f)).clone();
        assertEquals(0.5f, options.getSizeMultiplier(), 0f);
        assertEquals(DiskCacheStrategy.NONE, options.getDiskCacheStrategy());
        RequestOptionsBuilder locked = options.lock();
        // dontAnimate is an ordinary change, so after lock() it throws IllegalStateException
        // instead of altering the options.
        assertThrows(IllegalStateException.class, locked::dontAnimate);
        assertFalse(locked.clone().isLocked());
    }
}
