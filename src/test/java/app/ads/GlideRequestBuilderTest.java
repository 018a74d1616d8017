/*
 * Builds a Glide request through GlideRequestBuilder with load, crop, size, transformation and
 * option calls chained in one expression, then checks that the returned object keeps those
 * settings. It also checks that locking blocks further changes and that cloning a locked request
 * unlocks the copy.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Glide request built through the typed builder stays that type along the chain. */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestBuilderTest {

    @Test
    public void chainedCallsKeepTheBuilderAndItsLock() {
        Context context = RuntimeEnvironment.getApplication();
        // The chain ends in clone(), so every assertion below runs on a copy; the override height
        // of 20 and the transformation flag set earlier in the chain must survive that copy.
        GlideRequestBuilder request = new GlideRequestBuilder(Glide.get(context), Glide.with(context), Drawable.class, context)
                .load("http://a.test/1.png").centerCrop().override(10, 20)
                .withTransformations(new CenterCrop(), new RoundedCorners(4)).apply(new RequestOptions().dontAnimate()).clone();
        assertEquals(20, request.getOverrideHeight());
        assertTrue(request.isTransformationSet());
        GlideRequestBuilder locked = request.lock();
        assertTrue(locked.isLocked());
        // Calling withTransformations with no arguments is still treated as a change, so the
        // locked request rejects it just as it rejects a single transformation.
        assertThrows(IllegalStateException.class, locked::withTransformations);
        assertThrows(IllegalStateException.class, () -> locked.withTransformation(new CenterCrop()));
        // A clone of a locked request comes back unlocked, so a locked template can be copied and
        // the copy changed.
        assertFalse(locked.clone().isLocked());
    }
}
