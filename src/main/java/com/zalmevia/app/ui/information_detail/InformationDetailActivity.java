/*
 * Shows one information item passed in its launch intent: a title, body text with tappable web
 * links, a relative date label, a timestamp and an optional image that opens full-screen when
 * tapped. onCreate binds the views and reads the entity, and initView fills them only when the
 * entity is present. initView works out the start of today before it builds the date label. The
 * share menu opens a dialog for the same entity.
 */
package com.zalmevia.app.ui.information_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.dialog.dialog_fragment.ShareInformationDialogFragment;
import com.zalmevia.app.entity.InformationListEntity;
import com.zalmevia.app.ui.brow.WebBrowActivity;
import com.zalmevia.app.ui.photoview.PhotoViewActivity;
import com.zalmevia.app.util.TimeUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InformationDetailActivity extends BaseActivity {

    /**
     * start stores the entity under this key and onCreate reads it back with getSerializableExtra,
     * so the entity travels serialized in the intent.
     */
    private static final String EXTRA_ENTITY = "extra_entity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_information)
    ImageView ivInformation;
    private InformationListEntity mEntity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private long lastShareMillis = 0;
    /**
     * Start of today in milliseconds; initView sets it and getDecorationString reads it.
     */
    private long curDate;

    public static void start(Context context, InformationListEntity information) {
        Intent starter = new Intent(context, InformationDetailActivity.class);
        starter.putExtra(EXTRA_ENTITY, information);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.information_detail, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, 0, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        // A missing extra leaves mEntity null; the views then keep their layout defaults and the
        // share menu opens no dialog.
        mEntity = (InformationListEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        if (mEntity != null) initView();
    }

    private void initView() {
        tvTitle.setText(mEntity.getTitle());
        // An is_rec of 0 keeps the normal text color; any other value turns the title orange.
        tvTitle.setTextColor(getResources().getColor(mEntity.getIs_rec() == 0 ? R.color.color_text : R.color.orange_FC7320));
        // This is needed for the ClickableSpans from getSpannable to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(getSpannable(mEntity.getInfo()));
        // Appending 00:00 to today's date and parsing it back drops the time of day, so 14:37
        // becomes 00:00 of the same day. It must run before getDecorationString reads curDate.
        String curDateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd ") + "00:00";
        curDate = TimeUtils.string2Millis(curDateStr, "yyyy-MM-dd HH:mm");

        tvDate.setText(getDecorationString(mEntity.getCreateMillionSecond()));
        tvTime.setText(mEntity.getCreate_stamp());
        if (TextUtils.isEmpty(mEntity.getNews_img())) {
            ivInformation.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(mEntity.getNews_img()).into(ivInformation);
            ivInformation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(mEntity.getNews_img());
                    PhotoViewActivity.start(InformationDetailActivity.this, strings);
                }
            });
        }
    }

    private SpannableStringBuilder getSpannable(String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        String LINK_URL = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern pattern = Pattern.compile(LINK_URL);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            final String finalUrl = matcher.group();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebBrowActivity.start(InformationDetailActivity.this, finalUrl);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Picks a label relative to curDate. A time after midnight gets the today prefix. A time three
     * hours before midnight is less than a day back and gets the yesterday prefix. A time a full
     * day or more back shows the year and no prefix.
     */
    private String getDecorationString(long mills) {
        if (mills >= this.curDate) {
            return getResources().getString(R.string.today) + " " +
                    TimeUtils.millis2String(mills, "MM-dd EEE", UserInfoUtils.getCurrentLocale());
        } else if (this.curDate - mills < DateUtils.DAY_IN_MILLIS) {
            return getResources().getString(R.string.yesterday) + " " +
                    TimeUtils.millis2String(mills, "MM-dd EEE", UserInfoUtils.getCurrentLocale());
        } else {
            return TimeUtils.millis2String(mills, "yyyy-MM-dd EEE", UserInfoUtils.getCurrentLocale());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Throttles sharing: the dialog opens only when an entity is loaded and more than 1000 ms
        // have passed since the last one. lastShareMillis starts at 0, so the first tap always
        // passes.
        if (mEntity != null && System.currentTimeMillis() - lastShareMillis > 1000) {
            lastShareMillis = System.currentTimeMillis();
            ShareInformationDialogFragment.getNewInstance(mEntity).show(getSupportFragmentManager(), "");
        }
        return super.onOptionsItemSelected(item);
    }
}
