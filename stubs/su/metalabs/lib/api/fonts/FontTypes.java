// Stand-in for the fonts library's font list.
package su.metalabs.lib.api.fonts;

public enum FontTypes {
    minecraftFive
}
