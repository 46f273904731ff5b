/*
 * Connects the Cocos2dx game to SYSDKPlatform. initSDK registers a listener that turns the SDK's
 * login, logout, payment and exit codes into result codes sent to native game code; the other
 * static methods forward login, role data, payment, sharing and activity lifecycle events to the
 * SDK. All state is static and shared. initSDK must run first with an Activity, because it creates
 * sMainThreadHandler, and runOnMainThread drops tasks when that handler is missing. Login, role,
 * payment, level and logout requests reach the SDK on the main thread after a 300 ms delay, and
 * results return through the GL thread's event queue into the native callBack.
 */
package org.cocos2dx.TerransForce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.sydador.fsjxyb.m3733.R;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HeitaoSdkManager {

	public static final int REQUEST_CODE_RESOLVE_ERR = 1005;

	protected static final String TAG = "SDKHelper";
	protected static Context sContext = null;
	protected static Activity sActivity = null;
	
	/**
	 * Created by initSDK on the thread that calls it, so that thread needs a Looper. Every
	 * runOnMainThread task runs on that thread.
	 */
	protected static Handler sMainThreadHandler = null;
    
    /**
     * Set only through setGLSurfaceView and used only by runOnGLThread; resultCallback uses
     * Cocos2dxGLSurfaceView.getInstance() instead.
     */
    protected static GLSurfaceView sGLSurfaceView = null;
 	
	/**
	 * Stay empty until the SDK reports a successful login (code 3), which fills these fields for
	 * the getters below.
	 */
	public static  String  sAccountId = "";
	public static  String  sUserId = "";
	public static  String  sPlatformId = "";
	public static  String  sToken = "";
	public static  String  sProductId = "";
	
	//登录状态
	public static boolean sLoginState = false;
	
	//切换账号的spState
    public static boolean bChangeState = false;

	//返回给游戏客户端的结果码
	public static int LOGIN_IN_SUCESS = 1;
	/**
	 * Together with LOGIN_IN_SUCESS above, codes 1 to 6 are what the listener passes as nResult.
	 * They are non-final public fields, so any reassignment changes the value native code
	 * receives.
	 */
	public static int LOGIN_IN_FAIL = 2;
	public static int LOGIN_OUT_SUCESS = 3;
	public static int LOGIN_OUT_FAIL = 4;
	public static int PAY_SUCESS = 5;
	public static int PAY_FAIL = 6;
	public static int PAY_SESSION = 101;
	public static int EXIT_GAME = 100;
	/**
	 * Passed as the first argument of every native callBack. Nothing in this class assigns it, so
	 * it stays 0 unless another class writes to this public field.
	 */
	public static int fuctionID  = 0;
	
	// 购买商品过程中的临时数据
	public static String sCpInfo = "";
	/**
	 * Copied from each pay request on the main thread just before doPay, so they hold the most
	 * recent order to reach that thread.
	 */
	public static int sPrice = 0;
	public static int sCount = 0;
	public static String sPro = "";
	
	private static final String WALLET_SCOPE = "https://www.googleapis.com/auth/payments.make_payments";
    private static final String KEY_SIGNIN_BUTTON_CLICKED = "KEY_SIGNIN_BUTTON_CLICKED";

    public static final int REQUEST_CODE_GOOGLE_PLUS = 10001;
    
    public static final int LOGIN      = 2000;
    public static final int LOGOUT     = 2001;
    
	/**
	 * Can be called from any thread. The native callBack is queued on the GL thread of the
	 * Cocos2dxGLSurfaceView instance, which must already exist. fuctionID is read when the
	 * Runnable runs, not when resultCallback is called.
	 */
	public static void resultCallback(final int nResult, final String desc) {
		Log.i(TAG, "resultCallback callBackFunctionId = " + fuctionID + "----nResult=" + nResult);
        
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
             public void run() {
            	 Log.i(TAG, "call lua code result = " + nResult  + ", msg = " + desc);
                 callBack(fuctionID, nResult, desc);
             }
         });
	}

	
	/**
	 * 初始化SDK
	 */
	public static void initSDK(Context context) {
		
		// A null context returns before any field is set or the SDK is touched, which leaves
		// runOnMainThread with no handler.
		if (context != null) {
			sContext = context;
			// The context must be an Activity, or this cast throws a ClassCastException.
			sActivity = (Activity) context;
			// The handler is created only once; a later initSDK call keeps the first handler and
			// its thread.
			if (sMainThreadHandler == null) {
				sMainThreadHandler = new Handler();
			}
		} else {
			return;
		}
		
		// The app name, short name and direction come from string resources and are passed to
		// SYSDK.init as its app info.
		Map<String, String> appInfo = new HashMap<String, String>();
	 	appInfo.put("name",sContext.getString(R.string.app_name));
	 	appInfo.put("shortName",sContext.getString(R.string.app_short_name));
	 	appInfo.put("direction",sContext.getString(R.string.app_direction));

		Log.i(TAG,sContext.getString(R.string.app_name));
		Log.i(TAG,sContext.getString(R.string.app_short_name));
		Log.i(TAG,sContext.getString(R.string.app_direction));

		
	 	SYSDK.getInstance().setDebug(false);
	 	SYSDK.getInstance().init(sActivity,appInfo); 
	 	
	 	// Codes not handled below are only logged. Each handled code except 9 and 10 ends in
	 	// resultCallback, so native code receives it on the GL thread.
	 	SYSDKPlatform.getInstance().setListener(new SYSDKListener(){

			@Override
			public void onCallBack(int code, Map<String, String> result) {
				Log.i(TAG, "SDK callback = " + code);
	 		
				switch(code){
	 		
			  	case 3: // 登录成功

				    SYSDKPlatform.getInstance().doAntiAddictionQuery();
			  		
				    // All four keys must be present. A missing key gives null and toString throws,
				    // so none of the fields below are updated and no result is sent.
				    String userId = result.get("userId").toString();
				    String token = result.get("token").toString();
				    String platformId = result.get("platformId").toString();
				    String platformUserId = result.get("platformUserId").toString();

				    sLoginState = true;
					sUserId = userId;
					// sAccountId takes platformUserId, not userId.
					sAccountId = platformUserId;
					sToken = token;
					sPlatformId = platformId;

					resultCallback(LOGIN_IN_SUCESS,"LOGIN_IN_SUCESS");
				    break;
			
	 		    case 4: // 登录失败
	 		    	
	 		    	resultCallback(LOGIN_IN_FAIL,"LOGIN_IN_FAIL");
					
					break;
	 		    case 5: // 登出成功
          
	 		    	// Only the flag is cleared; the ids and token from the last login remain
	 		    	// readable through the getters.
	 		    	sLoginState = false;
				
					resultCallback(LOGIN_OUT_SUCESS,"LOGIN_OUT_SUCESS");

					break;
					
	 		    case 6: // 登出失败
				
					resultCallback(LOGIN_OUT_FAIL,"LOGIN_OUT_FAIL");
					break;
				
	 		    case 7: // 支付成功
          
					resultCallback(PAY_SUCESS,"PAY_SUCESS");
          
					break;
				
	 		    case 8: // 支付失败
          
	 		    	resultCallback(PAY_FAIL,"PAY_FAIL");
					break;
				
	 		    case 9: // 退出游戏
				
					// The process ends right after finish, and no result code is sent to native
					// code for this case.
					sActivity.finish();
                    System.exit(0);

	 		    	break;
	 		    case 10: // 显示退出提示
	 		    	
	 		    	// showExitGameDialog builds and shows its AlertDialog directly on the thread
	 		    	// that delivers this callback.
	 		    	showExitGameDialog();
	 		    	break;
	 		    default:
	 			    break;
	 			
	 			}
	 		 }
	 		 
	 	});
	}

	public static void setGLSurfaceView(GLSurfaceView value){
		sGLSurfaceView = value;
	}

	/**
	 * This method and the lifecycle methods below forward to SPluginWrapper and do not read their
	 * TerransForce argument.
	 */
	public static void onStart(TerransForce terransForce){
		SPluginWrapper.onStart();
	}
	
	public static void onResume(TerransForce terransForce){
		SPluginWrapper.onResume();
	}
	
	public static void onPause(TerransForce terransForce){
			
		SPluginWrapper.onPause();
	}
	
	public static void onStop(TerransForce terransForce){
		
		SPluginWrapper.onStop();
	}
	
	public static void onRestart(TerransForce terransForce){
		
		SPluginWrapper.onRestart();
	}
	
	/**
	 * The SDK is released before SPluginWrapper receives onDestroy.
	 */
	public static void onDestroy(TerransForce terransForce){
		
		SYSDK.getInstance().release();
		
		SPluginWrapper.onDestroy();
	}
	
	public static void onNewIntent(TerransForce terransForce,Intent intent){
		
		SPluginWrapper.onNewIntent(intent);
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		
		SPluginWrapper.onActivityResult(requestCode, resultCode, data);
	}
	
	public static void onConfigurationChanged(Configuration newConfig){
		
		SPluginWrapper.onConfigurationChanged(newConfig);
	}
	
	public static void onWindowFocusChanged(boolean hasFocus){
		
		SPluginWrapper.onWindowFocusChanged(hasFocus);
	}
	
	public static void onSaveInstanceState(Bundle outState){
		SPluginWrapper.onSaveInstanceState(outState);
	}
	
	public static void onBackPressed(TerransForce terransForce){
		
		SPluginWrapper.onBackPressed();
	}
	
	/**
	 * Neither keyCode nor event is read; every key press that reaches this method starts the SDK's
	 * exit flow.
	 */
	static public void onKeyDown(int keyCode, KeyEvent event) {
		
		SYSDKPlatform.getInstance().doExit();
	
	}

		// 登录游戏
	public static void login(){
		
		// Routed through runOnMainThread, so the call is dropped if initSDK never created the
		// handler. The outcome arrives later as listener code 3 or 4.
		HeitaoSdkManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	SYSDKPlatform.getInstance().doLogin();
            }
        });
	}
	
	/**
	 * Parses the role JSON on the caller's thread and hands the fields to the SDK on the main
	 * thread. Every value is read as a string, and a missing key puts null in the map. Some keys
	 * are renamed: serverId becomes zoneId, groupName becomes partyName, sycee becomes balance.
	 * For example, {"roleId":"7","level":12} gives roleId "7", roleLevel "12", and null for every
	 * other entry.
	 */
	public static void setUserExtData(String jsStr){
		JSONObject jsonObj = JSONObject.parseObject(jsStr);
		String roleId = jsonObj.getString("roleId");
        String roleName = jsonObj.getString("roleName");
        String level = jsonObj.getString("level");
        String sycee = jsonObj.getString("sycee");
        String vip = jsonObj.getString("vip");
        String serverId = jsonObj.getString("serverId");
        String serverName = jsonObj.getString("serverName");
        String isNewRole = jsonObj.getString("isNewRole");
        String groupName = jsonObj.getString("groupName");

        HeitaoSdkManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> roleInfo = new HashMap<String, String>();
                roleInfo.put("roleId", roleId);
                roleInfo.put("roleName", roleName);
                roleInfo.put("zoneId", serverId);
                roleInfo.put("zoneName", serverName);
                roleInfo.put("partyName", groupName);
                roleInfo.put("roleLevel", level);
                roleInfo.put("roleVipLevel", vip);
                roleInfo.put("balance", sycee);
                roleInfo.put("isNewRole", isNewRole);
                SYSDKPlatform.getInstance().setRoleInfo(roleInfo);
            }
        });
	}
	
	/**
	 * Calls the SDK on the caller's thread, while loginOut reaches this same call on the main
	 * thread after the 300 ms delay.
	 */
	public static void accountSwitch(){
		SYSDKPlatform.getInstance().doAccountSwitch();
	}

	public static void loginExit() {

	}
	
	public static void enterGame(String serverid,String servername,String roleid, String rolename, String level, String isNewRole){

	}
	
	/**
	 * Six fields are read with getInteger and unboxed to int: count, price, productType, rate,
	 * roleLevel and viplevel. Each must be present, or unboxing null throws before anything is
	 * queued. For example, {"price":600,"count":1,...} gives productPrice "600" and productCount
	 * "1". productName fills both name and description, unitName becomes coinName, factionName
	 * becomes partyName, and sycee becomes balance.
	 */
	public static void pay(String jsStr){
		JSONObject jsonObj = JSONObject.parseObject(jsStr);
		String cpExtendInfo = jsonObj.getString("cpExtendInfo");
        int count = jsonObj.getInteger("count");
        int price = jsonObj.getInteger("price");
        String productId = jsonObj.getString("productId");
        String productName = jsonObj.getString("productName");
        int productType = jsonObj.getInteger("productType");
        String serverId = jsonObj.getString("serverId");
        int rate = jsonObj.getInteger("rate");
        String roleId = jsonObj.getString("roleId");
        String serverName = jsonObj.getString("serverName");
        int roleLevel = jsonObj.getInteger("roleLevel");
        String roleName = jsonObj.getString("roleName");
        String unitName = jsonObj.getString("unitName");
        int viplevel = jsonObj.getInteger("viplevel");
        String factionName = jsonObj.getString("factionName");
        String sycee = jsonObj.getString("sycee");

        HeitaoSdkManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // These fields are written only when the Runnable runs, not when pay is called.
                sCpInfo = cpExtendInfo;
                sCount = count;
                sPrice = price;
                sPro = productId;
                Map<String, String> payInfo = new HashMap<String, String>();
                payInfo.put("productId", productId);
                payInfo.put("productName", productName);
                payInfo.put("productDesc", productName);
                payInfo.put("productPrice", String.valueOf(price));
                payInfo.put("productCount", String.valueOf(count));
                payInfo.put("productType", String.valueOf(productType));
                payInfo.put("coinName", unitName);
                payInfo.put("coinRate", String.valueOf(rate));
                payInfo.put("extendInfo", cpExtendInfo);
                payInfo.put("roleId", roleId);
                payInfo.put("roleName", roleName);
                payInfo.put("zoneId", serverId);
                payInfo.put("zoneName", serverName);
                payInfo.put("partyName", factionName);
                payInfo.put("roleLevel", String.valueOf(roleLevel));
                payInfo.put("roleVipLevel", String.valueOf(viplevel));
                payInfo.put("balance", sycee);
                SYSDKPlatform.getInstance().doPay(payInfo);
            }
        });

	}
	
	/**
	 * 游戏中角色等级提升的回调，会在角色等级变化的时候，及时调用该接口，保证对app跟上游戏真实情况
	 * @param newLevel 升级后的新等级
	 * 
	 *  */
	public static void GameLevelChanged(int newLevel) {
		
		Log.i(TAG, "GameLevelChanged" + "--android-------newLevel = " + newLevel);
		// Delayed like the other main-thread calls, and dropped if initSDK has not run.
		HeitaoSdkManager.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				SYSDKPlatform.getInstance().onRoleLevelUpgrade(newLevel);
			}
		});
	}
	
	/**
	 * 获取渠道的游戏账号
	 * 
	 */
	public static  String getAccountId(){
		return sAccountId;
	}

	/**
	 * 获取user id
     */
	public static String getUserId(){
		return sUserId;
	}

    /**
	 * 获取用户使用的渠道id
     */
	public static String getplatformId(){
		return sPlatformId;
	}

	/**
	 * 获取GAMEID
	 * 
	 */
	public static String getGameId() {
		// Returns this fixed value; the SDK is not asked for it.
		return "1058"; 
	}

	/**
	 * 获取渠道的游戏token
	 * 
	 */
	public static String gettoken(){
		return sToken;
	}

	/**
	 * 获取SDK版本号
	 */
	public static String getSDKVersion() {
		
		// Returns this fixed string, not a version obtained from SYSDK.
		return "1.0.0";

	}
	
	/**
	 * 获取渠道的商品ID
	 * 
	 */
	public static String getProductId(){
		return  sProductId;
	}


	public static void queryProduct(){
		
		Log.i(TAG, "queryProduct" + "----------");
		
		HeitaoSdkManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	
            }
        });
		
	}
	
	// 分享接口
	 public static void share() {
	        // Shares fixed title, description and extend strings with 100 as the second doShare
	        // argument; nothing from the caller is included.
	        Map<String, Object> contents = new HashMap<String, Object>();
	        contents.put("title", "标题");
	        contents.put("description", "描述");
	        contents.put("extend", "透传");
	        SYSDKShare.getInstance().doShare(contents, 100);
	    }

	 /**
	  * 是否允许启动游戏
	  *
	  * @return 是否已登录
	  */
	public static boolean startGame() {
		// True from a code-3 login callback until a code-5 logout callback.
		return sLoginState;
	}

	/**
	 * 退出登录接口
	 * 
	 */
	public static void loginOut() {
		// Logs out by requesting an account switch on the main thread.
		HeitaoSdkManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	accountSwitch();
            }
        });
	}

	public static void openUrl(String url){
		// Takes the Activity from the Cocos2dx view's context, not from sActivity, so the view
		// must exist and its context must be an Activity. The url is parsed as given and opened
		// with the VIEW action; if no app can handle it, startActivity throws
		// ActivityNotFoundException.
		Activity activity = (Activity)Cocos2dxGLSurfaceView.getInstance().getContext();
		System.out.println("-----openUrl---- url=" + url);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	public static void ShowFunctionMenu(boolean bShow)
	{
		
	}

	/**
	 * Implemented in native code and called only from the GL-thread Runnable in resultCallback,
	 * with the function id, result code and message.
	 */
	private static native void callBack(int nfunctionId, int nCallBackId, String sMsg);

	/**
	 * 系统退出确认
	 * 
	 */
	private static void showExitGameDialog() {
		// Confirming finishes sActivity and ends the process; cancelling only logs, and the game
		// keeps running.
		AlertDialog.Builder dialog = new AlertDialog.Builder(sActivity).setTitle("退出游戏").setMessage("确定退出游戏?");

		// 添加选择按钮并注册监听
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sActivity.finish();
				System.exit(0);
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i("alertdialog", " 请保存数据！");
			}
		});

		// 显示对话框
		dialog.show();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//其它函数
	
	public static void runOnGLThread(Runnable r) {
        // With no GL view set, the task runs at once on the calling thread instead of being
        // dropped.
        if (sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(r);
        } else {
            Log.i("TencentAPIHelper", "runOnGLThread sGLSurfaceView is null");
            r.run();
        }
    }
	
	public static void runOnMainThread(Runnable r) {
        // Each task waits 300 ms on the handler's thread. With no handler, because initSDK has not
        // run or got a null context, the task is discarded without any log.
        if (sMainThreadHandler != null) {
            sMainThreadHandler.postDelayed(r, 300);
        }
    }
	
}
