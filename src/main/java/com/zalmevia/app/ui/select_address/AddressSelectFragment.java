/*
 * Drives a province, city and county picker with three tabs over one RecyclerView. Tapping an item
 * stores it as the selection, resets the lower levels and asks the presenter for the next level.
 * Each show callback refills that level's list and switches the list and the highlighted tab to
 * it. The tabs let the user go back to any level already loaded, and the menu action packs the
 * chosen names into the activity result; init needs mPresenter set before onCreateView runs.
 */
package com.zalmevia.app.ui.select_address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.entity.AddressEntity;
import com.zalmevia.app.entity.CityEntity;
import com.zalmevia.app.entity.CountyEntity;
import com.zalmevia.app.entity.ProvinceEntity;
import com.zalmevia.app.ui.select_address.adapter.AddressSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectFragment extends BaseFragment implements AddressSelectContract.View, BaseQuickAdapter.OnItemClickListener {

    private AddressSelectContract.Presenter mPresenter;
    /**
     * Released in onDestroyView, which nulls the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_level_0)
    TextView tvLevel0;
    @BindView(R.id.tv_level_1)
    TextView tvLevel1;
    @BindView(R.id.tv_level_2)
    TextView tvLevel2;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * One adapter per level, each wrapping its own list below; changing level swaps adapters on
     * the shared RecyclerView rather than reloading data.
     */
    private AddressSelectAdapter provinceAdapter;
    private AddressSelectAdapter cityAdapter;
    private AddressSelectAdapter countyAdapter;
    /**
     * Typed as AddressEntity so one adapter class serves every level; the show methods copy the
     * typed province, city and county lists into them.
     */
    private List<AddressEntity> provinceEntityList;
    private List<AddressEntity> cityEntityList;
    private List<AddressEntity> countyEntityList;

    /**
     * Current picks. Choosing at a level nulls every lower one, so a non-null selectCity was
     * picked after the current selectProvince.
     */
    private AddressEntity selectProvince;
    private AddressEntity selectCity;
    private AddressEntity selectCounty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_address_select, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
        init();
        return mRootView;
    }

    /**
     * The adapters hold these exact lists, so later updates change them in place with clear and
     * addAll instead of replacing them.
     */
    private void init() {
        provinceEntityList = new ArrayList<>();
        cityEntityList = new ArrayList<>();
        countyEntityList = new ArrayList<>();
        provinceAdapter = new AddressSelectAdapter(provinceEntityList);
        cityAdapter = new AddressSelectAdapter(cityEntityList);
        countyAdapter = new AddressSelectAdapter(countyEntityList);
        provinceAdapter.setOnItemClickListener(this);
        cityAdapter.setOnItemClickListener(this);
        countyAdapter.setOnItemClickListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The dialog is closed by showProvinceList or showError.
        showLoadDialog();
        mPresenter.loadProvinceList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item takes this path, because item is never checked. With no province chosen,
        // the screen just goes back without setting a result.
        if (selectProvince == null) {
            getActivity().onBackPressed();
            return super.onOptionsItemSelected(item);
        }
        // A city or county not yet chosen is sent as an empty string; for example, with only a
        // province chosen the extras are the province name, "" and "".
        Intent intent = new Intent();
        intent.putExtra(AddressSelectActivity.RESULT_EXTRA_PROVINCE, selectProvince == null ? "" : selectProvince.getAddressName());
        intent.putExtra(AddressSelectActivity.RESULT_EXTRA_CITY, selectCity == null ? "" : selectCity.getAddressName());
        intent.putExtra(AddressSelectActivity.RESULT_EXTRA_COUNTRY, selectCounty == null ? "" : selectCounty.getAddressName());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(AddressSelectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The presenter checks this before each callback, so replies arriving after the fragment is
     * detached are dropped.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Highlights the tapped tab and shows that level's list; the city and county tabs do nothing
     * until a province or a city has been chosen.
     */
    @OnClick({R.id.tv_level_0, R.id.tv_level_1, R.id.tv_level_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_level_0:
                tvLevel0.setTextColor(getResources().getColor(R.color.color_main_blue));
                tvLevel1.setTextColor(getResources().getColor(R.color.color_text));
                tvLevel2.setTextColor(getResources().getColor(R.color.color_text));
                recycler.setAdapter(provinceAdapter);
                break;
            case R.id.tv_level_1:
                if (selectProvince == null)
                    return;
                tvLevel0.setTextColor(getResources().getColor(R.color.color_text));
                tvLevel1.setTextColor(getResources().getColor(R.color.color_main_blue));
                tvLevel2.setTextColor(getResources().getColor(R.color.color_text));
                recycler.setAdapter(cityAdapter);
                break;
            case R.id.tv_level_2:
                if (selectCity == null)
                    return;
                tvLevel0.setTextColor(getResources().getColor(R.color.color_text));
                tvLevel1.setTextColor(getResources().getColor(R.color.color_text));
                tvLevel2.setTextColor(getResources().getColor(R.color.color_main_blue));
                recycler.setAdapter(countyAdapter);
                break;
        }
    }

    @Override
    public void showProvinceList(List<ProvinceEntity> provinceEntities) {
        hideLoadDialog();

        // A null or empty reply leaves the list and tab as they were, although the loading dialog
        // is already hidden.
        if (provinceEntities == null || provinceEntities.size() == 0)
            return;

        provinceEntityList.clear();
        provinceEntityList.addAll(provinceEntities);
        provinceAdapter.notifyDataSetChanged();
        // Calling the tab handler directly selects the province tab, on the first load and on any
        // reload.
        onViewClicked(tvLevel0);
    }

    @Override
    public void showCityList(List<CityEntity> cityEntities) {
        hideLoadDialog();

        // Cleared first, so a province without cities does not keep the previous one's.
        cityEntityList.clear();
        if (cityEntities == null || cityEntities.size() == 0)
            return;

        cityEntityList.addAll(cityEntities);
        // Opens the city tab through the tab handler, whose check passes because selectProvince
        // was set before the request.
        onViewClicked(tvLevel1);
    }

    @Override
    public void showCountyList(List<CountyEntity> countyEntities) {
        hideLoadDialog();

        // A null or empty list empties the county list and keeps the tab. For example, a city with
        // no counties leaves the city list on screen and selectCounty null.
        countyEntityList.clear();
        if (countyEntities == null || countyEntities.size() == 0)
            return;

        countyEntityList.addAll(countyEntities);
        // Opens the county tab the same way; selectCity is already set by the tap that asked for
        // these counties.
        onViewClicked(tvLevel2);
    }

    @Override
    public void showError(int code, String message) {
        hideLoadDialog();
        // Reacting to the error code is left to the base fragment's disposeFlag.
        disposeFlag(code, message);
    }

    /**
     * All three adapters share this listener, so the level is chosen by adapter identity. For
     * example, tapping a province blanks the city and county labels to "- -" and asks for that
     * province's cities by its ID.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == provinceAdapter) {
            showLoadDialog();
            // position indexes the list behind the adapter that was tapped.
            selectProvince = provinceEntityList.get(position);
            selectCity = null;
            selectCounty = null;
            tvLevel0.setText(selectProvince.getAddressName());
            tvLevel1.setText("- -");
            tvLevel2.setText("- -");
            mPresenter.loadCityList(selectProvince.getID());
        } else if (adapter == cityAdapter) {
            showLoadDialog();
            selectCity = cityEntityList.get(position);
            selectCounty = null;
            tvLevel1.setText(selectCity.getAddressName());
            tvLevel2.setText("- -");
            mPresenter.loadCountyList(selectCity.getID());
        } else if (adapter == countyAdapter) {
            // County is the last level, so there is no dialog and no request.
            selectCounty = countyEntityList.get(position);
            tvLevel2.setText(selectCounty.getAddressName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners so the destroyed view is not held by this
        // fragment.
        unbinder.unbind();
    }
}
