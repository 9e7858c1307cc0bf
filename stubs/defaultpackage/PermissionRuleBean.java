package defaultpackage;

/**
 * Stand-in for the auto-fix engine's per-device permission rule (a host feature); the engine hands
 * these on, so none exists here.
 */
public class PermissionRuleBean {
}
