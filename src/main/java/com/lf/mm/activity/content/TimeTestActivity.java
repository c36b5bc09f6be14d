/*
 * Test screen with a day counter kept in the "ssmm_test_spf" preferences file under a key of the
 * same name. onCreate reads the saved count, 0 when absent, and shows it as "第N天"; the two buttons
 * get DayIncreaseClickListener and DayDecreaseClickListener with this activity.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class TimeTestActivity extends Activity {
    private Button secondButton, firstButton;

    TextView dayText;

    /**
     * Package-private, so classes in this package can change it before saveDayCount stores it.
     */
    int dayCount = 0;

    /**
     * 保存当前的天数
     */
    void saveDayCount() {
        SharedPreferences.Editor editor = getSharedPreferences("ssmm_test_spf", MODE_PRIVATE).edit();
        editor.putInt("ssmm_test_spf", dayCount);
        // commit writes at once and returns a success flag, which is not checked.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentalix.tool.R.layout(this, "activity_test"));

        secondButton = (Button) findViewById(com.fentalix.tool.R.id(this, "button2"));
        firstButton = (Button) findViewById(com.fentalix.tool.R.id(this, "button1"));
        dayText = (TextView) findViewById(com.fentalix.tool.R.id(this, "textView1"));
        // 获取当前的天数
        SharedPreferences pre = this.getSharedPreferences("ssmm_test_spf", MODE_PRIVATE);
        dayCount = pre.getInt("ssmm_test_spf", 0);
        dayText.setText("第" + dayCount + "天");

        secondButton.setOnClickListener(new DayIncreaseClickListener(this));

        firstButton.setOnClickListener(new DayDecreaseClickListener(this));
    }
}
