// Stand-in for the fonts library's text placement.
package su.metalabs.lib.api.fonts;

public enum PlaceType {
    DEFAULT
}
