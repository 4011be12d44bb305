/*
 * Backs a list of the user's delivery addresses where one can be picked, edited or deleted. The
 * constructor reads the user id from LoginService into the static USER_ID and sets each item's
 * select flag from its default_address. getView binds each row and tags its widgets with the row
 * index, which the click handlers read back to find the item. Tapping a row's checkbox returns the
 * address list to the calling Activity, first asking the server to make that address the default
 * if it is not already selected. The edit button opens EditAddressFragment, and the delete button
 * asks for confirmation, then deletes on the server and removes the item locally.
 */
package com.brinofen.app.adapter.profile.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.SetDefaultAddressResponse;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.fragment.address.EditAddressFragment;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.DeleteSingleAddressParser;
import com.brinofen.app.parser.SetDefaultAddressParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.DeleteRemindDialog;

import java.util.Properties;

/**   
 * @Description: 切换收货地址的时候的适配器
 */
@SuppressLint("NewApi")
public class ChangeAddressAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Static, so every adapter instance shares it; each constructor overwrites it with the
	 * logged-in uid, and both server calls send it.
	 */
	public static  String USER_ID = "2";
	
	/** 所有的收货地址列表 */
	private AllAddress allAddress;

	/** 上下文环境变量 */
	private Context context;

	/** 删除提醒对话框 */
	private DeleteRemindDialog deleteRemindDialog;

	/** 传递数据的Key */
	public static final String ADDRESS_ID = "addressId";
	/**
	 * Bundle key under which the edit button passes the tapped UserAddress to EditAddressFragment.
	 */
	public static final String ADDRESS_DATA_TO_UPDATE = "allAddressData";
	public static final String IS_UPDATE_ADDRESS = "isUpdateAddress";
	
	/** 确认订单页面切换收货地址的时候结果Key */
	public  static final String CONFORM_ORDER_FOR_CHANGE_ADDRESS = "address";
	
	/**
	 * The list inside allAddress is kept by reference and changed in place, so the caller's
	 * AllAddress sees the flag changes and removals.
	 */
	public ChangeAddressAdapter(Context context, AllAddress allAddress)
	{
		this.context = context;
		this.allAddress = allAddress;
		
		// If the stored properties hold no uid, getProperty returns null and USER_ID becomes null.
		Properties logService = LoginService.getProObject(context);
		ChangeAddressAdapter.USER_ID = logService.getProperty("uid");
		
		initDataState();
	}
	
	@Override
	public int getCount() 
	{
		return allAddress.getData().size();
	}

	@Override
	public Object getItem(int position) 
	{
		return allAddress.getData().get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Positions double as ids, so after a delete the ids of all later rows shift down by one.
		return position;
	}

	/** 控件Holder */
	private ViewHolderAddress viewHolderAddress;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final int index = position;
		// Only new rows inflate the layout and build a holder; recycled rows reuse the holder
		// stored in their tag.
		if (null == convertView)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_view_change_shouhuo_address_item, parent,false);
			viewHolderAddress = new ViewHolderAddress();
			
			viewHolderAddress.txShouhuoPerson = (TextView) convertView.findViewById(R.id.tx_edit_shouhuo_shouhuo_person);

			viewHolderAddress.txPhoneNumber = (TextView) convertView.findViewById(R.id.tx_edit_shuohuo_phone_number);
						
			viewHolderAddress.txAddress = (TextView) convertView.findViewById(R.id.tx_edit_shuohuo_address_address);
			
			viewHolderAddress.txShouhuoRemind = (TextView) convertView.findViewById(R.id.tx_edit_shuohuo_address_remind);

			viewHolderAddress.cbDeleteAddress = (CheckBox) convertView.findViewById(R.id.cb_change_shouhuo_address_delete_address);
			
			viewHolderAddress.btnModifyAddress = (Button) convertView.findViewById(R.id.btn_change_shuohuo_address_modify);
			
			viewHolderAddress.btnDeleteAddress = (Button) convertView.findViewById(R.id.btn_change_shuohuo_address_delete);
			
			convertView.setTag(viewHolderAddress);
		}
		else
		{
			viewHolderAddress = (ViewHolderAddress) convertView.getTag();
		}
		
		// 复用的行也要更新当前位置
		viewHolderAddress.cbDeleteAddress.setTag(index);
		viewHolderAddress.btnModifyAddress.setTag(index);
		viewHolderAddress.btnDeleteAddress.setTag(index);
		
		UserAddress userAddress = allAddress.getData().get(position);// 当前位置的地址
	
		// Both buttons share the adapter as listener; onClick tells them apart by view id and
		// finds the row from the tag set above.
		viewHolderAddress.btnModifyAddress.setOnClickListener(this);
		viewHolderAddress.btnDeleteAddress.setOnClickListener(this);
	
		viewHolderAddress.txShouhuoPerson.setText("收件人："+userAddress.getConsignee());
		viewHolderAddress.txPhoneNumber.setText(userAddress.getMobile());
		viewHolderAddress.txAddress.setText(userAddress.getArea_name()+" "+userAddress.getAddress());
		
		// The box shows the model's select flag, so every rebind resets it to the model whatever
		// the user last toggled.
		viewHolderAddress.cbDeleteAddress.setChecked(userAddress.isSelect());
		viewHolderAddress.cbDeleteAddress.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				int itemIndex  = (Integer)view.getTag();
				// Decides on the model flag, not on isChecked, because the click has already
				// toggled the box before this runs. An address that is already selected is
				// returned at once, with no server call.
				if (allAddress.getData().get(itemIndex).isSelect()) 
				{
					allAddress.getData().get(itemIndex).setSelect(true);
					notifyDataSetChanged();
					
					Intent data = new Intent();
					// The whole list, not just the tapped address, is the result extra, sent with
					// result code 200; a context that is not an Activity gets neither a result nor
					// finish.
					data.putExtra(CONFORM_ORDER_FOR_CHANGE_ADDRESS, allAddress);
					
					if(context instanceof Activity){
						
						((Activity) context).setResult(200, data);
						((Activity) context).finish();
					}
				}
				else
				{
					final CustomProgressDialog progress = new CustomProgressDialog(context);
					// The server is asked first; local flags change only once the response status
					// is "1".
					HttpRequestManager.create().setDefaultAddress(context, USER_ID, allAddress.getData().get(itemIndex).getAddress_id(), new AjaxCallBack<String>()
					{
						@Override
						public void onStart() 
						{
							super.onStart();
							// The progress dialog shows in onStart and is dismissed at the top of
							// both onSuccess and onFailure.
							progress.show();
						}
						
						@Override
						public void onSuccess(String t) 
						{
							super.onSuccess(t);
							progress.dismiss();
							try
							{
								if (StringUtils.isEmpty(t))
								{
									Utils.toastShowTips(context, "网络连接失败");
								}
								else
								{
									// 解析数据
									SetDefaultAddressParser setDefaultAddressParser = new SetDefaultAddressParser();
									SetDefaultAddressResponse setDefaultAddressResponse = setDefaultAddressParser.parseSetDefaultAddressResponse(t);
									if ("1".equals(setDefaultAddressResponse.getStatus()))
									{
										Utils.toastShowTips(context, "设置默认地址成功！");
										// Example: with three addresses, row 0 the default and row
										// 2 tapped, this leaves only row 2 selected with
										// default_address "1" and rows 0 and 1 at "0".
										for (int i = 0; i < allAddress.getData().size(); i++)
										{
											if (i == itemIndex)
											{
												allAddress.getData().get(i).setSelect(true);
												allAddress.getData().get(i).setDefault_address("1");// 设置为默认地址
											} else
											{
												allAddress.getData().get(i).setSelect(false);
												allAddress.getData().get(i).setDefault_address("0");// 设置为非默认地址
											}
										}
										notifyDataSetChanged();
										
										Intent data = new Intent();
										data.putExtra(CONFORM_ORDER_FOR_CHANGE_ADDRESS, allAddress);
										
										if(context instanceof Activity){
											
											((Activity) context).setResult(200, data);
											((Activity) context).finish();
										}
										
										// Returning skips the trailing notifyDataSetChanged, since
										// the list was already refreshed before finishing.
										return;
									}
									Utils.toastShowTips(context, "设置默认地址失败");
								}
							} 
							catch (Exception e)
							{
								Utils.toastShowTips(context, "系统异常");
								e.printStackTrace();
							}
							// Reached on an empty reply, a status other than "1" or a parse error;
							// rebinding puts the toggled checkbox back to the unchanged model
							// flag.
							notifyDataSetChanged();
						}
						

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) 
						{
							super.onFailure(t, errorNo, strMsg);
							Utils.toastShowTips(context, "网络不可用");
							progress.dismiss();
							// Likewise undoes the checkbox toggle after a network failure.
							notifyDataSetChanged();
						}
					});
				}
			}
		});//End Set the default corresponding address
		
		
		return convertView;
	}

	@Override
	public void onClick(View view)
	{
		// The index comes from the tag getView sets on each bind, so a recycled row's button
		// points at its current item.
		int index = (Integer) view.getTag();
		String addressId = allAddress.getData().get(index).getAddress_id();
		
		
		UserAddress userAddress = allAddress.getData().get(index);
		switch (view.getId())
		{
			case R.id.btn_change_shuohuo_address_modify:// 编辑地址
				
				// Casts the context to Activity and needs fl_container in its layout; the edit
				// screen replaces that container and goes on the back stack, so Back returns to
				// this list.
				FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();  
				Fragment fragment = new EditAddressFragment();  
				Bundle bundle = new Bundle();
				bundle.putString("keyTitle", "编辑收货地址");
				bundle.putBoolean("updateAddress", true);
				bundle.putSerializable(ChangeAddressAdapter.ADDRESS_DATA_TO_UPDATE, userAddress);
				fragment.setArguments(bundle);
				
				ft.replace(R.id.fl_container,fragment);
				ft.addToBackStack(null);
				ft.commit();
				break;

			case R.id.btn_change_shuohuo_address_delete:

				final CustomProgressDialog progress = new CustomProgressDialog(context);

				// Kept in a field so DialogOkClickListener can dismiss it; the address id and
				// index are captured now, when the delete button is tapped.
				deleteRemindDialog = new DeleteRemindDialog(context, new DialogOkClickListener(progress, addressId, index));
				deleteRemindDialog.show();
				break;
		
			default:

				break;
		}
	}
	
	/** 初始化地址默认选择的按钮状态 */
	private void initDataState()
	{
		// Each item whose default_address is "1" is selected and all others cleared. It runs from
		// the constructor and again after a delete, so deleting the default address leaves nothing
		// selected.
		for (int i = 0; i < allAddress.getData().size(); i++)
		{
			if ("1".equals(allAddress.getData().get(i).getDefault_address()))
			{
				allAddress.getData().get(i).setSelect(true);// 默认选择
			} 
			else 
			{
				allAddress.getData().get(i).setSelect(false);// 不默认选择
			}
		}
	}

	/** 控件Holder */
	class ViewHolderAddress
	{
		/** 收货人 */
		public TextView txShouhuoPerson;
		
		/** 收货人电话 */
		public TextView txPhoneNumber;
		
		/** 收货人地址 */
		public TextView txAddress; 
		
		/** 收货人提醒 */
		public TextView txShouhuoRemind;

		/** 删除的复选框 */
		public CheckBox cbDeleteAddress;

		/** 编辑的按钮 */
		public Button btnModifyAddress;
		
		/** 删除地址 */
		public Button btnDeleteAddress;
	}

	/**
	 * Title: DialogOkClickListener
	 * Description: 删除地址确认
	 */
	class DialogOkClickListener implements View.OnClickListener
	{
		/**
		 * Captured when the delete button was tapped; index is the item's list position at that
		 * moment.
		 */
		private CustomProgressDialog progress;
		private String addressId;
		private int index;

		public DialogOkClickListener(CustomProgressDialog progress, String addressId, int index)
		{
			this.progress = progress;
			this.addressId = addressId;
			this.index = index;
		}

		@Override
		public void onClick(View v) 
		{
			// Closes the confirmation before the request starts; the progress dialog then appears
			// in onStart.
			deleteRemindDialog.dismiss();
			HttpRequestManager.create().deleteSingleAddress(context, USER_ID, addressId, new AjaxCallBack<String>()
			{
				@Override
				public void onStart() 
				{
					super.onStart();
					progress.show();
				}
				
				@Override
				public void onSuccess(String t) 
				{
					super.onSuccess(t);
					progress.dismiss();
					try
					{
						if (StringUtils.isEmpty(t))
						{
							Utils.toastShowTips(context, "网络连接失败");
						}
						else
						{
							// 解析数据
							DeleteSingleAddressParser deleteSingleAddressParser = new DeleteSingleAddressParser();
							// Only a status of "1" changes the list; any other status leaves it as
							// it is and shows no message.
							if ("1".equals(deleteSingleAddressParser.deleteSingleAddressParser(t).getStatus()))
							{
								Utils.toastShowTips(context, "地址删除成功！");
								// Removes by the captured index. For example, deleting row 1 of
								// three leaves two rows, and the former row 2 becomes row 1 once
								// notifyDataSetChanged rebinds the tags.
								allAddress.getData().remove(index);
								initDataState();
								notifyDataSetChanged();
							}
						}
					} 
					catch (Exception e)
					{
						Utils.toastShowTips(context, "系统异常");
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) 
				{
					super.onFailure(t, errorNo, strMsg);
					Utils.toastShowTips(context, "网络不可用");
					// The list is untouched on failure, so nothing needs rebinding.
					progress.dismiss();
				}
			});
		}
	}
}
