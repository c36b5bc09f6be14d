/*
 * Updates TaskActivity's income text. With isIncrease set it shows totalIncome directly. Otherwise
 * it adds 0.01 to todayIncome and, while that stays at or below withdrawnIncome, shows the
 * adjusted sum and calls refreshLater(false); past that point it calls refreshLater(true).
 */
package com.lf.mm.activity.content;

final class IncomeCountRunnable implements Runnable
{
	private TaskActivity activity;
	private final boolean isIncrease;
	
	IncomeCountRunnable(TaskActivity activity, boolean increase)
	{
		this.activity = activity;
		isIncrease = increase;
	}
	
	@Override
	public final void run()
	{
		if(isIncrease)
		{
			activity.incomeText.setText("¥ " + activity.moneyFormat.format(activity.totalIncome));
		} else
		{
			// count the displayed income up one cent per step
			activity.todayIncome += 0.01D;
			if (activity.todayIncome <= activity.withdrawnIncome)
			{
				// Example: total 10.00, withdrawn 2.00 and todayIncome 0.51 display as 8.51.
				double income =  activity.totalIncome - activity.withdrawnIncome + activity.todayIncome;
				activity.incomeText.setText("¥ " + activity.moneyFormat.format(income));
				activity.refreshLater(false);
			} else
			{
				activity.refreshLater(true);
			}
		}
	}
}
