/*
 * Names a view contract for permission fixing that adds nothing to BaseView.
 */
package defaultpackage;

public interface PermissionFixCallback extends BaseView {

}
