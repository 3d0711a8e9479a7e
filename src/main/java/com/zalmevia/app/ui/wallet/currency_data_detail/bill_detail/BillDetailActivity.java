/*
 * Shows the details of one wallet transaction whose integer id arrives in the launching intent.
 * After the first layout pass, it lines every value view up past the widest of three labels. It
 * then shows a loading dialog and fetches the record through WalletService on an IO thread, with
 * the result delivered on the main thread. A successful response fills the views and turns the
 * transaction id into text ending in a copy icon, and tapping it copies the id to the clipboard.
 * Pending requests are held in a CompositeDisposable that is disposed in onDestroy.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail.bill_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.TranscationDetailEntity;
import com.zalmevia.app.enums.TransactionStatus;
import com.zalmevia.app.enums.TransactionType;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BillDetailActivity extends BaseCheckLogoutActivity {
    /**
     * Intent key for the transaction id: start writes it and onCreate reads it.
     */
    public static final String EXTRA_BILL_ID = "extra_bill_id";
    @BindView(R.id.iv_statue)
    ImageView ivStatue;
    @BindView(R.id.tv_statue)
    TextView tvStatue;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_pay_address)
    TextView tvPayAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_transaction_id)
    TextView tvTransactionId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private WalletService mWalletService;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Transaction id read from the intent, or 0 when the extra is absent.
     */
    private int mId;
    /**
     * Last loaded record. It stays null until a successful response, and the copy click checks it
     * before use.
     */
    private TranscationDetailEntity detailEntity;
    private FrameLayout flTransactionId;

    public static void start(Context context, int id) {
        Intent starter = new Intent(context, BillDetailActivity.class);
        starter.putExtra(EXTRA_BILL_ID, id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Views must be bound before initToolbar and initView touch them.
        ButterKnife.bind(this);
        initToolbar();
        mId = getIntent().getIntExtra(EXTRA_BILL_ID, 0);
        mCompositeDisposable = new CompositeDisposable();
        // The service and the disposable container are set up before initView, because the layout
        // callback there starts loadDetail.
        mWalletService = MyApplication.instance.getAppComponent().getWalletService();
        initView();
    }

    private void initView() {
        flTransactionId = findViewById(R.id.fl_transaction_id);
        // Align all values after the widest label once the layout has been measured
        flTransactionId.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flTransactionId.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int widestLabel = ((FrameLayout) findViewById(R.id.fl_receiver_address)).getChildAt(0).getWidth();
                FrameLayout flPayAddress = findViewById(R.id.fl_pay_address);
                int wPayAddress = flPayAddress.getChildAt(0).getWidth();
                if (wPayAddress > widestLabel) {
                    widestLabel = wPayAddress;
                }
                int wTransactionId = flTransactionId.getChildAt(0).getWidth();
                if (wTransactionId > widestLabel) {
                    widestLabel = wTransactionId;
                }
                // The margin is the widest label plus a 10dp gap converted by UIUtils.dip2px. For
                // example, label widths of 80, 96 and 120 px with a 30 px gap give a 150 px margin
                // for every value view.
                int margin = widestLabel + UIUtils.dip2px(BillDetailActivity.this, 10);
                // Each cast assumes the value view sits directly in a FrameLayout. setLayoutParams
                // is called again so that the new margin triggers a relayout.
                FrameLayout.LayoutParams tvMoneyLayoutParams = (FrameLayout.LayoutParams) tvMoney.getLayoutParams();
                tvMoneyLayoutParams.leftMargin = margin;
                tvMoney.setLayoutParams(tvMoneyLayoutParams);

                FrameLayout.LayoutParams tvReceiverAddressLayoutParams = (FrameLayout.LayoutParams) tvReceiverAddress.getLayoutParams();
                tvReceiverAddressLayoutParams.leftMargin = margin;
                tvReceiverAddress.setLayoutParams(tvReceiverAddressLayoutParams);

                FrameLayout.LayoutParams tvPayAddressLayoutParams = (FrameLayout.LayoutParams) tvPayAddress.getLayoutParams();
                tvPayAddressLayoutParams.leftMargin = margin;
                tvPayAddress.setLayoutParams(tvPayAddressLayoutParams);

                FrameLayout.LayoutParams tvRemarkLayoutParams = (FrameLayout.LayoutParams) tvRemark.getLayoutParams();
                tvRemarkLayoutParams.leftMargin = margin;
                tvRemark.setLayoutParams(tvRemarkLayoutParams);

                FrameLayout.LayoutParams tvTransactionIdLayoutParams = (FrameLayout.LayoutParams) tvTransactionId.getLayoutParams();
                tvTransactionIdLayoutParams.leftMargin = margin;
                tvTransactionId.setLayoutParams(tvTransactionIdLayoutParams);

                // Loading starts only here, after the margins are set, so the fetch never runs
                // before the first layout.
                showLoadDialog();
                loadDetail();
            }
        });
    }

    private void initToolbar() {
        baseInitToolbar(R.color.color_white, R.string.detail
                , R.color.color_text, R.mipmap.ic_arrow_left_blue
                , R.color.color_black, 0, null);
        StatusBarFontHelper.setStatusBarMode(this,true);
    }

    /**
     * Results arrive on the main thread. The subscription joins mCompositeDisposable so that
     * onDestroy can cancel it.
     */
    private void loadDetail() {
        mCompositeDisposable.add(mWalletService.loadTransferDetail(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<TranscationDetailEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<TranscationDetailEntity> baseEntity) {
                        // No view updates happen once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        // On success, upDataUi hides the dialog itself, hence the early return. A
                        // failed or null response falls through and hides the dialog here, after
                        // disposeFlag has handled the code and message.
                        if (baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                upDataUi(baseEntity.getData());
                                return;
                            } else {
                                disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) {
                            return;
                        }
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }
                }));
    }

    /**
     * A null payload only dismisses the dialog and leaves the views and detailEntity as they were.
     */
    private void upDataUi(TranscationDetailEntity data) {
        if (data == null) {
            hideLoadDialog();
            return;
        }
        detailEntity = data;
        ivStatue.setImageResource(getIconRes(data.getType(), data.getStatus()));
        tvStatue.setText(data.getStatus_name());
        tvTime.setText(data.getCreate_time());
        tvMoney.setText(data.getMoney());
        tvReceiverAddress.setText(data.getTo_address());
        tvPayAddress.setText(data.getFrom_address());
        tvRemark.setText(data.getRemark());
        // The transaction id goes through setCopyable so that it ends with the copy icon. An empty
        // id leaves the view's text unchanged.
        setCopyable(tvTransactionId, data.getTransaction_id());
        hideLoadDialog();
    }

    /**
     * Appends a space and a placeholder character, then covers that last character with a 15dp
     * square copy icon. For example, "abc" becomes "abc c" of length 5, and the span covers index
     * 4 to 5.
     */
    private void setCopyable(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The trailing placeholder character is replaced by a copy icon
        String dataC = data + " c";
        Drawable img = getResources().getDrawable(R.mipmap.ic_copy_black);
        int size = UIUtils.dip2px(this, 15);
        img.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(img);
        SpannableString spannableString = new SpannableString(dataC);
        spannableString.setSpan(span, dataC.length() - 1, dataC.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Chooses the header icon from the status alone: pending shows the wait icon, success shows
     * the success icon, and anything else shows the fail icon.
     */
    private int getIconRes(int type, int status) {
        if (status == TransactionStatus.TRADING.status) {
            return R.mipmap.ic_transaction_wait;
        } else if (status == TransactionStatus.SUCCESS.status) {
            if (type == TransactionType.SHIFT_TO.status) {
                return R.mipmap.ic_transaction_success;
            } else {
                return R.mipmap.ic_transaction_success;
            }
        } else {
            return R.mipmap.ic_transaction_fail;
        }
    }

    /**
     * Only the transaction-id view has a case, and its copy waits for a loaded record. The two
     * address rows also reach this method but match no case.
     */
    @OnClick({R.id.fl_receiver_address, R.id.fl_pay_address, R.id.tv_transaction_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transaction_id:
                if (detailEntity == null) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("code", detailEntity.getTransaction_id()));
                ToastUtils.showShortToast(this, R.string.copy_success);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels an in-flight detail request so that its callbacks do not run against
        // this destroyed screen.
        mCompositeDisposable.dispose();
    }
}
