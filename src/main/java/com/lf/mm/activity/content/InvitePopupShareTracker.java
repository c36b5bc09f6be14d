/*
 * Adds no behavior of its own; it passes the activity to InviteShareTracker and acts exactly like
 * it.
 */
package com.lf.mm.activity.content;

/**
 * Same analytics as InviteShareTracker, but registered on the share popup instead of on
 * ShareManager.
 */
final class InvitePopupShareTracker extends InviteShareTracker {

	InvitePopupShareTracker(InviteFriendActivity paramInviteFriendActivity) {
		super(paramInviteFriendActivity);
	}
}
