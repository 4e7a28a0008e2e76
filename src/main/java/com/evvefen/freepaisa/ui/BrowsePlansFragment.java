/*
 * Builds the plan list for one plan type and hands the tapped plan's price back to the calling
 * activity. onCreateView either shows the plans already carried in the hosting activity's intent
 * or starts a lookup whose reply reaches the handler, which passes it to show. show fills the
 * plans list and the adapter in the same order, so a list position picks its plan directly in
 * onItemClick.
 */
package com.evvefen.freepaisa.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.RechargePlanVO;

import java.util.ArrayList;

/**
 * The plans of one type (index 0..7: top-up, SMS, 2G, 3G, local, STD, ISD, others) for the number
 * the recharge screen passed. Top-up plans come with the screen's lookup; the others are looked
 * up with their plan type (index + 1). A tap returns the plan's price, digits only.
 */
public class BrowsePlansFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Kept in step with the adapter's rows: row n of the list is plans.get(n), which onItemClick
	 * relies on.
	 */
	final ArrayList<RechargePlanVO> plans = new ArrayList<RechargePlanVO>();
	/**
	 * Created in onCreateView; show must not run before that, since it clears and fills this
	 * adapter.
	 */
	ArrayAdapter<String> adapter;

	/**
	 * The getActivity check drops replies that arrive after the fragment is detached; unless both
	 * the HTTP and the response status are 200, the list simply stays empty.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Response resp = (Response) msg.obj;
			if (getActivity() != null && resp.httpStatus == 200 && resp.status == 200)
				show(resp.planList);
		}
	};

	/**
	 * The index goes into the arguments bundle so it is still there when the system recreates the
	 * fragment.
	 */
	public static BrowsePlansFragment newInstance(int index) {
		BrowsePlansFragment fragment = new BrowsePlansFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// Example: index 2 requests plan type 3. Only index 0 can use the plan_list extra, and an
		// absent or empty extra falls back to a lookup with type 1; pre_post defaults to 0 when
		// absent.
		int index = getArguments().getInt("index");
		Intent intent = getActivity().getIntent();
		ArrayList<RechargePlanVO> planList = intent.getParcelableArrayListExtra("plan_list");
		if (index == 0 && planList != null && !planList.isEmpty())
			show(planList);
		else
			new Controller().getOpFromNum(handler, intent.getStringExtra("mobile"), intent.getIntExtra("pre_post", 0),
					index + 1);
		return list;
	}

	/**
	 * Replaces rather than appends, so a repeated reply leaves one copy of each plan. A row reads
	 * like "Rs. 149  benefit  (validity)".
	 */
	final void show(ArrayList<RechargePlanVO> planList) {
		plans.clear();
		plans.addAll(planList);
		adapter.clear();
		for (RechargePlanVO plan : plans)
			adapter.add("Rs. " + digits(plan.getPrice()) + "  " + plan.getBenefit() + "  (" + plan.getValidity() + ")");
	}

	/**
	 * Removes every non-digit character, so "Rs. 149" becomes "149".
	 */
	private static String digits(String price) {
		return price.replaceAll("\\D", "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity activity = getActivity();
		// The price goes back under "price" and the activity finishes, so the caller receives it
		// in onActivityResult.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("price", digits(plans.get(position).getPrice())));
		activity.finish();
	}
}
