/* One saved cast target: the package it is for. */
package unnamed;

public final class CastTarget {
    public final String packageName;

    public CastTarget(String packageName) {
        this.packageName = packageName;
    }
}
