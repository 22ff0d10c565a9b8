/*
 * Shows the fields of one payment record passed in through the launching Intent. jump packs the
 * record under the "data" key. onCreate binds the views, reads the record back as a Parcelable and
 * only then calls loadData. loadData copies each field into its TextView and fills a three-column
 * image grid. Without a record, the screen keeps the layout's default content.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.GridShowAdapter;
import com.elvilin.xun.mvp.model.bean.BeanPaymentInfo;
import com.elvilin.xun.utils.ImageUtils;

import java.util.List;

public class ActivityPaymentDetail extends BaseActivity {
    @BindView(R.id.tv_property_dept)
    TextView mTvPropertyDept;
    @BindView(R.id.tv_payment_type)
    TextView mTvPaymentType;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.tv_usage)
    TextView mTvUsage;
    @BindView(R.id.tv_payment_money)
    TextView mTvPaymentMoney;
    @BindView(R.id.tv_payment_start)
    TextView mTvPaymentStart;
    @BindView(R.id.tv_payment_end)
    TextView mTvPaymentEnd;
    @BindView(R.id.tv_payer)
    TextView mTvPayer;
    @BindView(R.id.tv_payer_tel)
    TextView mTvPayerTel;
    @BindView(R.id.rcv_picture)
    RecyclerView mRcvPicture;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    /**
     * Set once in onCreate; loadData dereferences it, so loadData must not run before the null
     * check there passes.
     */
    private BeanPaymentInfo mPayment;

    /**
     * The "data" key here must match the key read in onCreate, and the record travels as a
     * Parcelable extra.
     */
    public static void jump(Context context, BeanPaymentInfo info) {
        Intent intent = new Intent(context, ActivityPaymentDetail.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    private void loadData() {
        mTvPropertyDept.setText(getString(mPayment.propertyDep));
        mTvPaymentType.setText(getString(mPayment.typeDesc));
        mTvAccountNumber.setText(getString(mPayment.accountNumber));
        mTvUsage.setText(getString(mPayment.amount));
        mTvPaymentMoney.setText(getString(mPayment.money));
        mTvPaymentStart.setText(getString(mPayment.month));
        mTvPaymentEnd.setText(getString(mPayment.month));
        mTvPayer.setText(getString(mPayment.userName));
        mTvPayerTel.setText(getString(mPayment.userName));
        // ImageUtils turns pics into a list of image strings; when that list is empty the
        // RecyclerView gets no layout manager or adapter and shows nothing.
        List<String> strings = ImageUtils.getImagesStr(mPayment.pics);
        if (strings.size() > 0) {
            // Three columns, vertical, not reversed: for example, 5 images fill two rows, 3 then
            // 2.
            mRcvPicture.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            GridShowAdapter gridAdapter = new GridShowAdapter(mContext, strings);
            mRcvPicture.setAdapter(gridAdapter);
        }
        mTvNote.setText(getString(mPayment.remark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
        mPayment = getIntent().getParcelableExtra("data");
        // Returning here skips loadData, which would otherwise dereference a null record.
        if (mPayment == null) return;
        loadData();
    }
}
