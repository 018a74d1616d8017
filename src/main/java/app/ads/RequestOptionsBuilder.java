package app.ads;

import Updqgfwet9.COZ_2;
import Updqwet9.CoYr4_2;
import Updqwet9.coVde_2;
import f.cOC_2;
import n.aux_2;
import n.coU_2;

/**
 * Each override calls the base method and casts the result back to this type, so chained calls
 * keep the subclass. If the base returned an object of another class, the cast would throw.
 */
public final class RequestOptionsBuilder extends coU_2 {

    @Override
    public final aux_2 AUKfr() {
        // This sets prN directly and returns this instance without calling the base method.
        this.prN = true;
        return this;
    }

    /**
     * A second name for aux, with the same delegation and cast.
     */
    public final RequestOptionsBuilder applyOptions(aux_2 base) {
        return (RequestOptionsBuilder)super.aux(base);
    }

    @Override
    public final aux_2 aux(aux_2 base) {
        return (RequestOptionsBuilder)super.aux(base);
    }

    @Override
    public final aux_2 cOC(coVde_2 option, Object o) {
        return (RequestOptionsBuilder)super.cOC(option, o);
    }

    @Override
    public final aux_2 Aux() {
        return (RequestOptionsBuilder)super.Aux();
    }

    @Override
    public final aux_2 AUZ(Class clazz) {
        return (RequestOptionsBuilder)super.AUZ(clazz);
    }

    @Override
    public final aux_2 auXde(COZ_2 priority) {
        return (RequestOptionsBuilder)super.auXde(priority);
    }

    @Override
    public final aux_2 COX(CoYr4_2 strategy) {
        return (RequestOptionsBuilder)super.COX(strategy);
    }

    @Override
    public final aux_2 COZ(float sizeMultiplier) {
        return (RequestOptionsBuilder)super.COZ(sizeMultiplier);
    }

    @Override
    public final aux_2 aUx_2() {
        return (RequestOptionsBuilder)super.aUx_2();
    }

    @Override
    public final aux_2 COR(int width, int height) {
        return (RequestOptionsBuilder)super.COR(width, height);
    }

    @Override
    public final aux_2 AuN(cOC_2 transformation) {
        return (RequestOptionsBuilder)super.AuN(transformation);
    }

    @Override
    public final aux_2 CoYr4() {
        return (RequestOptionsBuilder)super.CoYr4();
    }

    @Override
    public final aux_2 coU() {
        return (RequestOptionsBuilder)super.coU();
    }

    @Override
    public final aux_2 nuF() {
        return (RequestOptionsBuilder)super.nuF();
    }

    @Override
    public final aux_2 AUFgt() {
        return (RequestOptionsBuilder)super.AUFgt();
    }

    @Override
    public final aux_2 nuY() {
        return (RequestOptionsBuilder)super.nuY();
    }

    @Override
    public final aux_2 coVde() {
        return (RequestOptionsBuilder)super.coVde();
    }

    @Override
    public final Object clone() {
        // clone goes through aUx_2 rather than Object.clone, so copying follows the base method's
        // rules.
        return (RequestOptionsBuilder)super.aUx_2();
    }
}
