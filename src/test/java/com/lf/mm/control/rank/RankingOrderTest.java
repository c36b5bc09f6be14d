/*
 * Writes JSON straight to RankingRepository's cache file, then reads the three lists back through
 * RankingManager. Each list is stored in the opposite of its ranked order, so the checks show the
 * order is applied on reading rather than taken from the cache.
 */
package com.lf.mm.control.rank;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankingOrderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Income ranks by amount, popularity by apprentices, exchanges newest first, whatever the cache order. */
	@Test
	public void listsAreRanked() throws Exception {
		PushBean.writeStringToFile("{\"orderList\":[{\"id\":\"a\",\"time\":1000},{\"id\":\"b\",\"time\":3000}],"
				+ "\"firendsList\":[{\"user_id\":\"1\",\"people_count\":2},{\"user_id\":\"2\",\"people_count\":9}],"
				+ "\"incomeList\":[{\"user_id\":\"1\",\"income\":\"9.5\"},{\"user_id\":\"2\",\"income\":\"10\"}]}",
				new RankingRepository(context).getCacheFile(), false);
		RankingManager manager = RankingManager.getInstance(context);
		// Exchange b, at time 3000, comes before a, at time 1000.
		assertEquals("b", ((ExchangeRankItem) manager.getExchangeRankList().get(0)).getId());
		assertEquals("2", ((FriendItem) manager.getFriendRankList().get(0)).getUserId());
		List incomes = manager.getIncomeRankList();
		assertEquals("2", ((IncomeItem) incomes.get(0)).getUserId());
		// The second income keeps its original text, 9.5.
		assertEquals("9.5", ((IncomeItem) incomes.get(1)).getIncome());
	}
}
