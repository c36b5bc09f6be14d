/*
 * Holds the reward reason constants; the private constructor stops anyone from creating instances.
 */
package com.lf.mm.control.reward;

/**
 * 描述：推送的收益奖励的原因（reason）
 */
public final class RewardReason {

	/** 平台任务的奖励 */
	public static final String PLATFORM_TASK = "platform_task";

	/** 积分墙的奖励 */
	public static final String OFFER_WALL = "offer_wall";

	private RewardReason() {
	}
}
