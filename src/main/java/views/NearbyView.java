/*
 * Declares no methods of its own beyond those inherited from BaseView.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;

public interface NearbyView extends BaseView {
}
