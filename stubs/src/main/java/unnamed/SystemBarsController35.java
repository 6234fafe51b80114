/* Stands in for androidx.activity's EdgeToEdgeApi35 (see README): as on API 30; the system ignores bar colours. */
package unnamed;

public class SystemBarsController35 extends SystemBarsController30 {}
