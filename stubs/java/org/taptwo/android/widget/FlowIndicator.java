// Stand-in for taptwo ViewFlow's FlowIndicator: a view told of the ViewFlow it follows and of each page switch.
package org.taptwo.android.widget;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	void setViewFlow(ViewFlow view);
}
