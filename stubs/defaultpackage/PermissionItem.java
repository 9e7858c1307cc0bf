package defaultpackage;

/**
 * Stand-in for one row of the auto-fix engine's permission panel (a host feature).
 */
public class PermissionItem {
}
