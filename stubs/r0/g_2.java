// Stand-in for AndroidX FontsContractCompat.FontInfo: one font a provider offers, with its weight
// (c, 100..1000) and whether it is italic (d), which TypefaceCompatBase.findBestMatch weighs.
package r0;

public final class g_2 {
    public final int c;
    public final boolean d;

    public g_2(int weight, boolean italic) {
        this.c = weight;
        this.d = italic;
    }
}
