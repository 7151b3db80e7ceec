// Stand-in for com.gtomato.android.ui.transformer.FlatMerryGoRoundTransformer: only keeps its
// number of pies; the stand-in CarouselView lays items out in a plain row.
package com.gtomato.android.ui.transformer;

public class FlatMerryGoRoundTransformer {
    private int numPies;

    public void setNumPies(int numPies) {
        this.numPies = numPies;
    }

    public int getNumPies() {
        return numPies;
    }
}
