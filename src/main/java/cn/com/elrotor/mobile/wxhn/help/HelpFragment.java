/*
 * Renders one help page: the image at its pager position, plus a begin button on the last position
 * only. That button finishes the host activity. It first starts MainActivity unless the page was
 * created with settingEnter true. The arguments are read in onCreateView, and the image is applied
 * later in onActivityCreated.
 */
package cn.com.elrotor.mobile.wxhn.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class HelpFragment extends Fragment{
	
	
	private ImageView helpImage;
	private ImageButton beginButton;
	/**
	 * Stays 0 if no arguments were set, so such a page shows the first image and keeps the button
	 * in its layout default state.
	 */
	private int position;
	private boolean settingEnter = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_help,container,false);
		helpImage = (ImageView)view.findViewById(R.id.iv_help);
		beginButton = (ImageButton)view.findViewById(R.id.btn_begin);
		if(getArguments()!=null){
			position = getArguments().getInt("position");
			settingEnter = getArguments().getBoolean("settingEnter");
			// Marks the last page: index length-1, which is 3 for four images.
			if(position==HelpActivity.imageResIds.length-1){
				beginButton.setVisibility(View.VISIBLE);
				beginButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 跳转到首页并且关闭启动页
						if(settingEnter==false){
							Intent intent = new Intent(getActivity(),MainActivity.class);
							startActivity(intent);
				        }
						getActivity().finish();
					}
				});
			}else{
				beginButton.setVisibility(View.GONE);
			}
		}
		return view;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// position indexes imageResIds directly, so it has to lie in 0 to length-1. helpImage was
		// assigned in onCreateView, which runs before this callback.
		if(position!=-1){
			int imageResId = HelpActivity.imageResIds[position];
			helpImage.setImageResource(imageResId);
		}
	}
}
