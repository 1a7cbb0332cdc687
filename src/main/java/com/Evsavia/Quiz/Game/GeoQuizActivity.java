/*
 * Hosts the Unity game view as a full-screen Android activity and gives the game public methods
 * for Facebook login, wall posts and Google Analytics events. Wall posts go through the shared
 * pendingAction flag. An entry method sets the flag, then posts at once if the active session
 * already holds publish_actions, or asks for that permission and lets the session callback finish
 * the post when the token update arrives. The post is built on the UI thread and sent to me/feed
 * asynchronously, and success is reported back to the Unity scene with UnitySendMessage. Each
 * Activity lifecycle call is forwarded to the Facebook UiLifecycleHelper, the Chartboost instance
 * and the Unity player, and key events go straight to the player.
 */
package com.Evsavia.Quiz.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoQuizActivity extends Activity {
	
	/**
	 * Created in onCreate with the session callback below, and fed every lifecycle call and
	 * activity result, so session changes from login and permission dialogs reach
	 * onSessionStateChange.
	 */
	private UiLifecycleHelper uiHelper;
	/**
	 * Set only by the me request in FacebookLogin; postStatusUpdate does nothing while it is null,
	 * so a login must finish before any post goes out.
	 */
	private GraphUser user;
	/**
	 * The single permission asked for by the wall methods and checked by hasPublishPermission.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Holds this activity so the request callback inside postStatusUpdate can reach an application
     * context for its toast.
     */
    private Activity aktiviti; 
	
	/**
	 * Records which Facebook action is waiting for permission; the shown code only ever sets
	 * POST_STATUS_UPDATE.
	 */
	private enum PendingAction {
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}
    /**
     * Set by the wall methods and cleared by handlePendingAction or by a cancelled permission
     * request; saved under PENDING_ACTION_BUNDLE_KEY so it survives recreation.
     */
    private PendingAction pendingAction = PendingAction.NONE;
	private final String PENDING_ACTION_BUNDLE_KEY = "com.Evsavia.Quiz.Game:PendingAction";
    private Chartboost cb;
	protected UnityPlayer mUnityPlayer;
    /**
     * Empty means the post uses a fixed caption and description; any other value becomes the
     * description under a question caption. StartedOnWall clears it, BragOnWall2 sets it, and
     * BragOnWall leaves whatever earlier calls left.
     */
    String SpecialText = "";
  
    /**
     * Picks between the two fixed captions when SpecialText is empty; the shown code only assigns
     * false.
     */
    Boolean firstPost = false;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The Unity player is built first because the later window setup and setContentView both
		// read its settings and view; requestWindowFeature has to run before any content is set.
		mUnityPlayer = new UnityPlayer(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
         uiHelper = new UiLifecycleHelper(this, callback);
	         uiHelper.onCreate(savedInstanceState);

	         // Turns the name written by onSaveInstanceState back into the enum, so a post that
	         // was waiting on the permission dialog is still pending after recreation.
	         if (savedInstanceState != null) {
	        	String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
	         	pendingAction = PendingAction.valueOf(name);
	         } 
	         
	         aktiviti = this;
	         
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
	
		getWindow().setFormat(PixelFormat.RGB_565);
	
		// The player's hide_status_bar setting, true by default, decides whether the window goes
		// full screen.
		if ( mUnityPlayer.getSettings().getBoolean("hide_status_bar", true) )
	    	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		
		// The GLES mode comes from the player settings and falls back to 1.
		mUnityPlayer.init(mUnityPlayer.getSettings().getInt("gles_mode", 1),false);
		
		View playerView = mUnityPlayer.getView();
		// The Unity view is the whole content and takes focus so key events reach it.
		setContentView(playerView);
		playerView.requestFocus();
		
		// App id and signature come from string resources; the delegate below answers the SDK's
		// should and did callbacks.
		cb = Chartboost.sharedChartboost();
		cb.onCreate(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature), chartBoostDelegate);
	}
	
	/**
	 * Clears firstPost and SpecialText so the next post uses the started-playing caption, then
	 * follows the same path as the brag methods. With no active session nothing is posted and
	 * pendingAction stays as it was.
	 */
	public void StartedOnWall(){
		
		firstPost = false;
		SpecialText = "";
		
		Log.v("KeyHash","DDDDDDDD");
		
		 Session session = Session.getActiveSession();
		 if (session != null){
         Log.v("KeyHash","DDDDDDDD2");
		 // The flag is set before branching so the session callback can finish the post once
		 // permission is granted.
		 pendingAction = PendingAction.POST_STATUS_UPDATE;
		     if (hasPublishPermission()) {
		            // We can do the action right away.
		        	 Log.v("KeyHash","DDDDDDDD3");
		        	handlePendingAction();
		        	Log.v("KeyHash","barg");
		        } else {
		            // We need to get new permissions, then complete the action when we get called back.
		        	Log.v("KeyHash","DDDDDDDD22222222222222");
		        // Opens the permission dialog. Its outcome returns through onActivityResult to
		        // uiHelper and then to onSessionStateChange, which posts on OPENED_TOKEN_UPDATED
		        // or drops the action on cancel.
		        session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PERMISSIONS));
		    }
		 }
		}
	
	/**
	 * Sends a PassedLevels event whose label is built from the level, so level 3 gives "level_3",
	 * with value 0.
	 */
	public void PassedLevel(int level){
		GoogleAnalytics myInstance;

		myInstance = GoogleAnalytics.getInstance(getApplicationContext());
		// The analytics instance can be null before EasyTracker has a context, so a context is set
		// and the instance is fetched again before the default tracker is read.
		if (myInstance==null){
		
		EasyTracker.getInstance().setContext(this);
		myInstance = GoogleAnalytics.getInstance(getApplicationContext());
		}
        Tracker tracker = myInstance.getDefaultTracker();

        // If there is no default tracker, the event is dropped without notice; every analytics
        // method below follows this same pattern.
        if (tracker != null) {
          tracker.sendEvent("ui_action", "PassedLevels", "level_"+level, 0L);
        }
	}
	

	/**
	 * Stores the given text as the description of the next post, then follows the same session and
	 * permission path as StartedOnWall; firstPost is left untouched.
	 */
	public void BragOnWall2(String textt){
	
		SpecialText = textt;
		
		Log.v("KeyHash","DDDDDDDD");
		
		 Session session = Session.getActiveSession();
		 if (session != null){
         Log.v("KeyHash","DDDDDDDD2");
		 pendingAction = PendingAction.POST_STATUS_UPDATE;
		     if (hasPublishPermission()) {
		            // We can do the action right away.
		        	 Log.v("KeyHash","DDDDDDDD3");
		        	handlePendingAction();
		        	Log.v("KeyHash","barg");
		        } else {
		            // We need to get new permissions, then complete the action when we get called back.
		        	Log.v("KeyHash","DDDDDDDD22222222222222");
		        session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PERMISSIONS));
		    }
		 }
		}
	
	
	
	
	/**
	 * Posts with whatever SpecialText and firstPost earlier calls left behind, using the same
	 * session and permission path.
	 */
	public void BragOnWall(){
		
		Log.v("KeyHash","DDDDDDDD");
		
		 Session session = Session.getActiveSession();
		 if (session != null){
         Log.v("KeyHash","DDDDDDDD2");
		 pendingAction = PendingAction.POST_STATUS_UPDATE;
		     if (hasPublishPermission()) {
		            // We can do the action right away.
		        	 Log.v("KeyHash","DDDDDDDD3");
		        	handlePendingAction();
		        	Log.v("KeyHash","barg");
		        } else {
		            // We need to get new permissions, then complete the action when we get called back.
		        	Log.v("KeyHash","DDDDDDDD22222222222222");
		        session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PERMISSIONS));
		    }
		 }
		}
	
	
	/**
	 * Closes the active session only if one exists and is still open; user and pendingAction are
	 * left as they are.
	 */
	public void FacebookLogOut(){
	
		Session session = Session.getActiveSession();
		    if (session != null && !session.isClosed()) {
		        session.close();
		    }
	}
	
	@Override
	  public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance().activityStart(this);
	    cb.onStart(this);
	  }
	
	
	
	@Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	    cb.onStop(this);
	  }
	/**
	 * Chartboost gets the back press first; a true return means it handled the press, and the
	 * activity does not go back.
	 */
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (cb.onBackPressed())
			return;
		else
			super.onBackPressed();
	}
	
	/**
	 * Logs the game's language as the label of a LanguageInUse event.
	 */
	public void LanguageInUse(String language){
		GoogleAnalytics myInstance;

		myInstance = GoogleAnalytics.getInstance(getApplicationContext());
		if (myInstance==null){
		
		EasyTracker.getInstance().setContext(this);
		myInstance = GoogleAnalytics.getInstance(getApplicationContext());
		}
        Tracker tracker = myInstance.getDefaultTracker();

        if (tracker != null) {
          tracker.sendEvent("ui_action", "LanguageInUse", language, 0L);
        }
	}
	
	
    /**
     * Logs a fixed CantPlayNoConnection event.
     */
    public void CantPlayNoConnection(){
    	GoogleAnalytics myInstance;

    	myInstance = GoogleAnalytics.getInstance(getApplicationContext());
    	if (myInstance==null){
    	
    	EasyTracker.getInstance().setContext(this);
    	myInstance = GoogleAnalytics.getInstance(getApplicationContext());
    	}
            Tracker tracker = myInstance.getDefaultTracker();

            if (tracker != null) {
              tracker.sendEvent("ui_action", "CantPlayNoConnection", "noconnection", 0L);
            }
    	}

    /**
     * Logs a fixed LeaderBoardOpen event.
     */
    public void LeaderBoardOpen(){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "LeaderBoardOpen", "leaderboard", 0L);
                }
        	}
    
    
    
    /**
     * Logs a fixed NumberOfShares event labelled fbShare.
     */
    public void NumberOfShares(){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "NumberOfShares", "fbShare", 0L);
                }
        	}
    
    

    /**
     * Logs an event whose label is the product string, under the NumberOfShares action.
     */
    public void BoughtInApp(String product){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "NumberOfShares", product, 0L);
                }
        	}
    
    /**
     * Logs a fixed ClickedOnInApp event.
     */
    public void ClickedOnInApp(){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "ClickedOnInApp", "openInapp", 0L);
                }
        	}
    
    
    /**
     * Logs a fixed GamesWon event.
     */
    public void GamesWon(){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "GamesWon", "won", 0L);
                }
        	}
    
    
    /**
     * Logs a fixed GamesLost event.
     */
    public void GamesLost(){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "GamesLost", "lost", 0L);
                }
        	}

    /**
     * Logs a ClickedOnPowers event with the power string as its label.
     */
    public void ClickedOnPowers(String power){
    	GoogleAnalytics myInstance;

        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        if (myInstance==null){
        
        EasyTracker.getInstance().setContext(this);
        myInstance = GoogleAnalytics.getInstance(getApplicationContext());
        }
                Tracker tracker = myInstance.getDefaultTracker();

                if (tracker != null) {
                  tracker.sendEvent("ui_action", "ClickedOnPowers", power, 0L);
                }
        	}
    
    /**
     * Clears the flag first, then starts a status update; a status update is the only action the
     * shown code ever makes pending.
     */
    private void handlePendingAction() {
     pendingAction = PendingAction.NONE;

                   postStatusUpdate();
    }
    /**
     * Typed view of a Graph result, so a returned object can be cast and its id read with a
     * getter.
     */
    private interface GraphObjectWithId extends GraphObject {
       String getId();
     }
    /**
     * On success it reads the id from result, so result must be non-null in that case, and shows
     * the success string; on error it shows the error's own message. Both cases use the same title
     * resource.
     */
    private void showPublishResult(String message, GraphObject result, FacebookRequestError error) {
         String title = null;
         String alertMessage = null;
         if (error == null) {
              title = getString(R.string.successfully_posted_post);
            String id = result.cast(GraphObjectWithId.class).getId();
             alertMessage = getString(R.string.success);
           } else {
              title = getString(R.string.successfully_posted_post);
             alertMessage = error.getErrorMessage();
           }

        new AlertDialog.Builder(this)
           .setTitle(title)
           .setMessage(alertMessage)
           .setPositiveButton(R.string.ok, null)
           .show();
     }
    private void onClickLogout() {
    	
    
      
 }
    /**
     * Receives every session state change reported through uiHelper.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
      @Override
      public void call(Session session, SessionState state, Exception exception) {
         onSessionStateChange(session, state, exception);
       }
     };
    /**
     * If an action is waiting and the session reports cancellation or an authorization failure,
     * the user sees a permission dialog and the action is dropped. An OPENED_TOKEN_UPDATED state,
     * which follows a granted new permission, runs the pending step.
     */
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
       if (pendingAction != PendingAction.NONE &&
              (exception instanceof FacebookOperationCanceledException ||
               exception instanceof FacebookAuthorizationException)) {
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
             builder
                  .setTitle(R.string.cancelled)
                 .setMessage(R.string.permission_not_granted)
                  .setPositiveButton(R.string.ok, null)
                 .show();
        pendingAction = PendingAction.NONE;
          } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
        	  Log.v("KeyHash","statussessionchange");
              handlePendingAction();
      }
   }
       /**
        * Allows one retry when a response has no error but no graph object: 0 permits the retry,
        * the retry sets it to 1, and a post that succeeds sets it back to 0.
        */
       int tryNumber = 0;
     /**
      * Returns silently unless a logged-in user and publish permission are both present. Otherwise
      * it moves to the UI thread, builds the feed parameters from SpecialText and firstPost, and
      * sends an asynchronous POST.
      */
     private void postStatusUpdate() {
          Log.v("KeyHash","DDDDDDDD11");
          if (user != null && hasPublishPermission()) {
        	  Log.v("KeyHash","DDDDDDDD3");
     runOnUiThread(new Runnable() {
    	  @Override
          public void run() {
    		  Log.v("KeyHash","DDDDDDDD4");
          Session session = Session.getActiveSession();
          if (session != null) {
        	  Log.v("KeyHash","nijenullnative");
        	  
          
        	  
        		// The bundle keys are the feed fields name, caption, description, link and
        		// picture.
        		Bundle postParams = new Bundle();
        	    postParams.putString("name", "Geography Quiz 3D");	
        	    
        	    // With empty SpecialText, firstPost picks one of two fixed invite captions.
        	    // Otherwise, for example after BragOnWall2("Which river is longest?"), the caption
        	    // becomes the question line and that text is the description.
        	    if("".equals(SpecialText))
        	    {
        	    	if (firstPost == true){
                    	postParams.putString("caption", "Try to beat me in geographic knowledge! ");
                    	postParams.putString("description", "If you liked out previous version,  YOU WILL LOVE 3D version EVEN MORE! Our well-known Geography Quiz game that has achieved great worldwide success and reached the top of the iTunes app charts all over the world is available now in the 3D version! Try it out!");
                    }
                    else
                    {
                    	postParams.putString("caption", "I started playing GeoQuiz! ");
                    	postParams.putString("description", "If you liked out previous version,  YOU WILL LOVE 3D version EVEN MORE! Our well-known Geography Quiz game that has achieved great worldwide success and reached the top of the iTunes app charts all over the world is available now in the 3D version! Try it out!");
                    	}
        	    }
                    else
                    {
                    	postParams.putString("caption", "I know the answer to this one, do you? ");
            	    	postParams.putString("description", SpecialText);
                    }
        	    
        	    
        	    // The link and picture are fixed values shared by every post.
        	    postParams.putString("link", "https://play.google.com/store/apps/details?id=com.Evsavia.Quiz.Game");
        	    postParams.putString("picture", "https://s3-external-1.amazonaws.com/com-amazon-mas-catalog/M2NO5N593DJY2T%2FM3JH7ZWNGRK0OG%2Fimages%2F_960897ef-130b-4d3b-a272-7e2f94551a7b_346dda72fcd53a5a1e852f40b30f04e6");
        	    
        	    
        	    
                  // Runs when the feed request completes and handles each kind of response.
                  Request.Callback callback= new Request.Callback() {
                      public void onCompleted(Response response) {
                    	  
                    	  // A null response is ignored. No error, or error code -1, takes the
                    	  // success path. Any other error is only logged.
                    	  if(response == null) 
                    	  {
                    		  
                    	  }
                    	  else if ( response.getError()==null || response.getError().getErrorCode() == -1)
                    	  {
                    		  
                    		  // Reads the new post id from the returned JSON; a missing id only
                    		  // logs a message.
                    		  if(response!= null && response.getGraphObject()!= null) 
                    			{
                            JSONObject graphResponse = response.getGraphObject().getInnerJSONObject();
                            Log.v("KeyHash", response.getGraphObject().getInnerJSONObject().toString());
                            String postId = null;
                            try {
                                postId = graphResponse.getString("id");
                                } catch (JSONException e) {
                                    Log.i("KeyHash","JSON error " + e.getMessage());
                                }
                            }
                    		  else 
                    		  {
                    			  // No graph object came back: retry the post once
                    			  if(tryNumber == 0)
                    			  {
                    				 // A response with no graph object triggers one repeat of the
                    				 // whole post, and tryNumber then stops a second repeat.
                    				 postStatusUpdate();
                    				 tryNumber = 1;
                    			  }
                    		  }
                     	  
                      
	               	  Log.v("KeyHash",response.toString());
	                      FacebookRequestError error = response.getError();
	                      if (error != null) {
	                    	  Log.v("KeyHash",error.toString());
	                        
	                      } else if (response.getGraphObject() != null) {
	                	  // Tells the Unity object "Main Camera" that the post went out by calling
	                	  // FacebookPosted with a single space, then shows a toast and resets the
	                	  // retry counter.
	                	  UnityPlayer.UnitySendMessage("Main Camera", "FacebookPosted", " " );
	                	  Log.v("KeyHash","poslao2");
	                	  Toast.makeText(aktiviti.getApplicationContext(),
                              "Post submited successfully", Toast.LENGTH_LONG).show();
                      
	                      tryNumber = 0;
	                      }
                  }
                    	  else
                    	  {
                    		  // An error other than -1 is only logged with its code and text;
                    		  // pendingAction and tryNumber stay unchanged.
                    		  Log.v("KeyHash","erCode" + response.getError().getErrorCode());
                    		  if(response == null)
                    		  {
                    			  Log.v("KeyHash","erCode");
                    		  }
                    		  else
                    		  {
                    			  Log.v("KeyHash","erCode2222");
                    		  }
                    		  Log.v("KeyHash","erCode" + response.getError().getErrorCode());
                    		  Log.v("KeyHash:","responsse -1" + response.getError().toString());
                    	  }
                    	  
                      }
                    };
                    // The request is bound to the active session and posts the bundle to the
                    // user's feed; RequestAsyncTask runs it off the calling thread.
                    Request request = new Request(session, "me/feed", postParams ,HttpMethod.POST, callback);
                    
                    RequestAsyncTask task = new RequestAsyncTask(request);
                    task.execute();
          	  }
        	}
          
                  });
        }
   }
    /**
     * True only when an active session exists and its permission list contains publish_actions.
     */
    private boolean hasPublishPermission() {
       Session session = Session.getActiveSession();
       return session != null && session.getPermissions().contains("publish_actions");
     }
    
    /**
     * Opens the active session and allows the login UI. Each time the callback sees an opened
     * session, it asks for the current user, stores it, and sends the id and first name joined by
     * a pipe to the Unity method LogedIn, for example id 123 and name Ana give "123|Ana".
     */
    public void FacebookLogin(String value){
    	
    	Log.d("face:", "face");

    	
        Session.openActiveSession(this, true, new Session.StatusCallback() {
		 @Override
           public void call(Session session, SessionState state, Exception exception) {
               if (session.isOpened()) { 
                   Request.executeMeRequestAsync(session,
                           new Request.GraphUserCallback() {
                                 @Override
                               // callback after Graph API response with user
                           // object
                                public void onCompleted(GraphUser graphUser, Response response) {
                                      Log.d("KeyHash:","gggf");
                                     if (graphUser != null) {
                                        user = graphUser;
                                        Log.d("KeyHash:",user.getName());
                                           UnityPlayer.UnitySendMessage("Main Camera", "LogedIn",user.getId()+"|"+user.getFirstName());
                                      }
                                     
                                  }
                            });
                     }
               }
       });

   }
    
	/**
	 * Asks the shared Chartboost instance to show an interstitial.
	 */
	void chartboostOpali(){
		
		
		cb.showInterstitial();
			
	}
	
	/**
	 * Every should hook returns false, which declines the SDK's requests to fetch or show
	 * interstitials and the more-apps page; every did notification is ignored.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {
	
		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return false;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return false;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return false;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			return false;
		}

		@Override
		public void didFailToLoadMoreApps() {
			
		}

		@Override
		public void didDismissMoreApps() {
			
		}

		@Override
		public void didCloseMoreApps() {
			
		}

		@Override
		public void didClickMoreApps() {
			
		}

		@Override
		public void didCacheMoreApps() {
			
		}

		@Override
		public void didShowMoreApps() {
			
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			return false;
		}

		@Override
		public void didFailToLoadInterstitial(String location) {
			
		}

		@Override
		public void didDismissInterstitial(String location) {
			
		}

		@Override
		public void didCloseInterstitial(String location) {
			
		}

		@Override
		public void didClickInterstitial(String location) {
			
		}

		@Override
		public void didCacheInterstitial(String location) {
			
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return false;
		}

		@Override
		public void didShowInterstitial(String location) {
			
		}
	};
	
	/**
	 * Releases the Facebook helper and Chartboost, then shuts down the Unity player.
	 */
	@Override protected void onDestroy ()
	{
		super.onDestroy();
		uiHelper.onDestroy();
		cb.onDestroy(this);
		mUnityPlayer.quit();
	}
	
	
	/**
	 * Pauses the player. When the activity is finishing, the player is shut down here, before
	 * onDestroy runs.
	 */
	@Override protected void onPause()
	{
		super.onPause();
		uiHelper.onPause();
		mUnityPlayer.pause();
		
       
        if(isFinishing())
    	   mUnityPlayer.quit();
	}
	
	@Override protected void onResume()
	{
		super.onResume();
		uiHelper.onResume();
		mUnityPlayer.resume();
	}
	
	/**
	 * Login and permission dialogs return here, and uiHelper must see the result for the session
	 * to update and call the session callback.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Stores the pending action's name next to the helper's session state; onCreate reads it back.
	 */
	@Override protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}
	
	/**
	 * Configuration and focus changes are passed on so the Unity player can adjust its rendering.
	 */
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	/**
	 * Keys go straight to the Unity player, and its return tells Android whether the event was
	 * used.
	 */
	@Override public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		return mUnityPlayer.onKeyMultiple(keyCode, repeatCount, event);
	}
	

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.onKeyDown(keyCode, event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.onKeyUp(keyCode, event);
	}
}
