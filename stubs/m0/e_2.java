// Stand-in for AndroidX FontResourcesParserCompat.FontFamilyFilesResourceEntry: the font files a
// <font-family> resource lists, handed to TypefaceCompatBase.createFromFamily.
package m0;

public final class e_2 {
}
