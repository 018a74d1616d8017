package app.ads;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.AUZ_2;
import com.bumptech.glide.COR_2;
import com.bumptech.glide.cOPde_2;

import Updqgfwet9.COZ_2;
import Updqwet9.CoYr4_2;
import Updqwet9.coVde_2;
import Updqwet9.nuF_2;
import f.cOC_2;
import n.AUFgt_2;
import n.aux_2;

/**
 * The overrides delegate to the base methods and cast back, so chains keep this type. A result of
 * another class would make the cast throw.
 */
public final class GlideRequestBuilder extends cOPde_2 {
    public final aux_2 withSingleOption(nuF_2 requestOption) {
        // withOptions relies on this cast for the single-option case.
        return (GlideRequestBuilder) nUR(requestOption, true);
    }

    public GlideRequestBuilder(AUZ_2 glide, COR_2 manager, Class resourceClass, Context context) {
        super(glide, manager, resourceClass, context);
    }

    // Several options are combined into one; none given leaves this builder as it is.
    public final GlideRequestBuilder withOptions(nuF_2... glideOptions) {
        aux_2 next;
        if (glideOptions.length > 1) {
            // Two or more options are wrapped in one Updqwet9.cOPde_2 before being applied.
            next = this.nUR(new Updqwet9.cOPde_2(glideOptions), true);
        } else if (glideOptions.length == 1) {
            next = this.withSingleOption(glideOptions[0]);
        } else {
            // Even an empty array still calls CoB before this builder is returned.
            this.CoB();
            next = this;
        }

        return (GlideRequestBuilder)next;
    }

    @Override
    public final cOPde_2 PrNlo(Object resourceId) {
        // PrNlo delegates to PRN, not to a base method of the same name.
        return (GlideRequestBuilder)super.PRN(resourceId);
    }

    @Override
    public final GlideRequestBuilder NuUhy(AUFgt_2 transitionOptions) {
        return (GlideRequestBuilder)super.NuUhy(transitionOptions);
    }

    @Override
    public final cOPde_2 nUH_4(aux_2 requestOptions) {
        return (GlideRequestBuilder)super.nUH_4(requestOptions);
    }

    @Override
    public final aux_2 aux(aux_2 requestOptions) {
        // aux is routed to nUH_4, so both names apply request options the same way.
        return (GlideRequestBuilder)super.nUH_4(requestOptions);
    }

    @Override
    public final GlideRequestBuilder cOm6() {
        return (GlideRequestBuilder)super.cOm6();
    }

    @Override
    public final aux_2 AUKfr() {
        // This sets prN on this instance and returns it without calling the base method.
        this.prN = true;
        return this;
    }

    @Override
    public final aux_2 cOC(coVde_2 option, Object o) {
        return (GlideRequestBuilder)super.cOC(option, o);
    }

    @Override
    public final aux_2 AUZ(Class clazz) {
        return (GlideRequestBuilder)super.AUZ(clazz);
    }

    @Override
    public final aux_2 auXde(COZ_2 priority) {
        return (GlideRequestBuilder)super.auXde(priority);
    }

    @Override
    public final aux_2 COX(CoYr4_2 strategy) {
        return (GlideRequestBuilder)super.COX(strategy);
    }

    @Override
    public final aux_2 COZ(float sizeMultiplier) {
        return (GlideRequestBuilder)super.COZ(sizeMultiplier);
    }

    @Override
    public final GlideRequestBuilder aUx_2() {
        return (GlideRequestBuilder)super.aUx_2();
    }

    @Override
    public final aux_2 COR(int width, int height) {
        return (GlideRequestBuilder)super.COR(width, height);
    }

    @Override
    public final aux_2 AuN(cOC_2 transformation) {
        return (GlideRequestBuilder)super.AuN(transformation);
    }

    @Override
    public final aux_2 CoYr4() {
        return (GlideRequestBuilder)super.CoYr4();
    }

    @Override
    public final aux_2 coU() {
        return (GlideRequestBuilder)super.coU();
    }

    @Override
    public final aux_2 nuF() {
        return (GlideRequestBuilder)super.nuF();
    }

    @Override
    public final aux_2 AUFgt() {
        return (GlideRequestBuilder)super.AUFgt();
    }

    @Override
    public final aux_2 nuY() {
        return (GlideRequestBuilder)super.nuY();
    }

    @Override
    public final aux_2 coVde() {
        return (GlideRequestBuilder)super.coVde();
    }

    @Override
    public final Object clone() {
        // aUx_2 already returns this type here, so no cast is needed.
        return this.aUx_2();
    }

    @Override
    public final com.bumptech.glide.cOPde_2 pRN(String url) {
        // Both overloads funnel into PRN and differ only in argument type.
        return (GlideRequestBuilder)super.PRN(url);
    }

    @Override
    public final com.bumptech.glide.cOPde_2 prN(Uri url) {
        return (GlideRequestBuilder)super.PRN(url);
    }
}
