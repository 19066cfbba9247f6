/*
 * Shows a wear notification list fed by NotificationData and sends button taps to the phone
 * through PhoneConnectionService. onCreate builds the list, registers this activity as a
 * NotificationData listener and loads the current list model. Later changes arrive through
 * onListModelChanged, which swaps the model into the adapter. A button row reports its position
 * through the adapter callback, which looks up that row's id in the current model and sends it as
 * a message. A popup brings the activity forward and asks for the screen to turn on, a buzz
 * vibrates once, and a stop finishes the task.
 */
package ru.selranex.wearcompanion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import ru.selranex.dgismobile.R;
import ru.selranex.dgismobile.databinding.ActivityMainBinding;

public class MainActivity extends Activity implements NotificationData.Listener
{
  private static final String TAG = "Grym/MainActivity";
  /**
   * Set to the latest created activity in onCreate and read through getInstance.
   */
  private static volatile MainActivity sInstance = null;
  private NotificationAdapter mNotificationAdapter;
  private NotificationData.ListModel mModel;
  /**
   * Counts popups whose two-second screen-on window is still running. Screen-on is cleared only
   * when the count returns to zero.
   */
  private int mScreenOnRequestCount = 0;
  /**
   * Set once a stop event has finished the activity, so that later popups do not start it again.
   */
  private boolean mFinished = false;
  private Handler mMainHandler = null;

  public static MainActivity getInstance() {
    return sInstance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.i(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    MainActivity.sInstance = this;

    mMainHandler = new Handler(Looper.getMainLooper());

    // The binding object is used only for its root. Views are then fetched with findViewById from
    // the installed content.
    setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());
    final WearableRecyclerView listView = findViewById(R.id.recycler_view);
    listView.setHasFixedSize(true);
    listView.setEdgeItemsCenteringEnabled(false);
    if (getResources().getConfiguration().isScreenRound()) {
      // On round screens, 72 dp of extra bottom padding is added, converted to pixels. For
      // example, density 2.0 gives 144 px.
      listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(),
          listView.getPaddingRight(),
          listView.getPaddingBottom() + (int) TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics()));
    }
    // The callback needs root_view because it scales rows by their position relative to that
    // view's height.
    listView.setLayoutManager(new WearableLinearLayoutManager(this,
        new CustomScrollingLayoutCallback(
            this, findViewById(R.id.root_view))));
    // The click callback receives the adapter position of a button row, sets no state of its own,
    // and gives up with a log at the first failed check.
    listView.setAdapter((mNotificationAdapter = new NotificationAdapter(this, (position) -> {
      if (position == null) {
        Log.e(TAG, "onItemClicked <null>");
        return;
      }
      Log.i(TAG, "onItemClicked " + position);
      PhoneConnectionService service = PhoneConnectionService.getInstance();
      if (null == service) {
        Log.e(TAG, "onItemClicked: null connection service!");
        return;
      }
      // The position was captured when the row was bound. If the model has shrunk since then, the
      // position can be past the end.
      if (mModel.count() <= position) {
        Log.e(TAG, "onItemClicked: clicked item out of index!");
        return;
      }
      String id = mModel.get(position).id();
      if (id == null || id.isEmpty()) {
        Log.e(TAG, "onItemClicked: clicked item has no id!");
        return;
      }
      Log.i(TAG, "onItemClicked: send " + id);
      service.sendMessage(id);
    })));

    NotificationData notificationData = NotificationData.instance(getApplicationContext());
    notificationData.addListener(this);
    // Called directly so that mModel and the adapter show the current data before any change event
    // arrives. The click handler relies on mModel being set.
    onListModelChanged(notificationData);
    OngoingNavigation.getInstance(getApplicationContext());
  }

  @Override
  protected void onStart() {
    super.onStart();
    PhoneConnectionService service = PhoneConnectionService.getInstance();
    // Each time the activity starts, repeat is called on the connection service, but only if that
    // service already exists.
    if (null != service)
      service.repeat();
  }

  @Override
  protected void onDestroy() {
    // Unregisters the listener added in onCreate, so NotificationData stops calling back into this
    // destroyed activity.
    NotificationData.instance(getApplicationContext()).removeListener(this);
    super.onDestroy();
  }

  @Override
  public void onListModelChanged(NotificationData sender) {
    // The activity and the adapter keep the same model reference, so the click handler's bounds
    // check matches what the list shows.
    mModel = sender.getListModel();
    mNotificationAdapter.setModel(mModel);
  }

  @Override
  public void onNotificationModelChanged(NotificationData sender) {
  }

  @Override
  public void onNotificationDataChanged(NotificationData sender) {
  }

  @Override
  public void onNotificationDataPeerApiVersionChanged(NotificationData notificationData) {
  }

  @Override
  public void onNotificationPopup(NotificationData sender) {
    // Any failure is only logged, so a popup never crashes the listener's caller.
    try {
      if (mFinished) {
        Log.w(TAG, "onNotificationPopup: already called finish!");
        return;
      }
      setTurnScreenOn(true);
      mScreenOnRequestCount++;
      MainActivity.start(this);
      // Each popup schedules one decrement two seconds later. For example, with popups at 0 s and
      // 1 s the count goes 1, 2. The callback at 2 s lowers it to 1 and keeps screen-on, and the
      // one at 3 s reaches 0 and clears it.
      mMainHandler.postDelayed(() -> {
        // Guards against the count dropping below zero.
        if (0 >= mScreenOnRequestCount) {
          Log.e(TAG, "onNotificationPopup: wake count is " + mScreenOnRequestCount);
          return;
        }
        mScreenOnRequestCount--;
        if (0 == mScreenOnRequestCount)
          setTurnScreenOn(false);
      }, 2 * 1000);
    } catch (Throwable e) {
      Log.e(TAG, "onNotificationPopup exception: ", e);
    }
  }

  @Override
  public void onNotificationDataStop(NotificationData sender) {
    Log.i(TAG, "onNotificationDataStop: stopping!");
    // The flag is set before finishing, so a popup that arrives during teardown is ignored.
    mFinished = true;
    finishAndRemoveTask();
  }

  @Override
  public void onNotificationDataBuzz(NotificationData notificationData) {
    try {
      // getSystemService may return null, and a device may report no vibrator. Both cases log and
      // return without vibrating.
      Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
      if (v == null) {
        Log.w(TAG, "onNotificationDataBuzz: service not available");
        return;
      }
      if (!v.hasVibrator()) {
        Log.v(TAG, "onNotificationDataBuzz: hardware not available");
        return;
      }
      Log.i(TAG, "onNotificationDataBuzz");
      // One 200 ms pulse at the default amplitude.
      v.vibrate(VibrationEffect.createOneShot(200,  VibrationEffect.DEFAULT_AMPLITUDE));
    } catch (Throwable e) {
      Log.e(TAG, "onNotificationDataBuzz exception: ", e);
    }
  }

  public static Intent getStartIntent(Context context) {
    try {
      Intent result = new Intent(context, MainActivity.class);
      // NEW_TASK allows starting from a context that is not an activity. SINGLE_TOP with CLEAR_TOP
      // brings an existing instance to the top instead of stacking a new one.
      result.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
          Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TOP |
          Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      return result;
    } catch (Throwable e) {
      Log.e(TAG, "getStartIntent exception: ", e);
      // Failures while building the intent are logged and turned into null.
      return null;
    }
  }

  public static void start(Context context) {
    try {
      // Any exception from starting the activity is logged, not thrown.
      context.startActivity(getStartIntent(context));
    } catch (Throwable e) {
      Log.e(TAG, "start exception: ", e);
    }
  }

  /* Shrinks list items on round screens as they move away from the vertical center. */
  private static class CustomScrollingLayoutCallback extends
      WearableLinearLayoutManager.LayoutCallback {
    private final View mRootView;
    /**
     * Despite its name, this is the smallest scale a row may shrink to, not an amount of
     * reduction.
     */
    private static final float MAX_REDUCTION = 0.65F;
    private static final float REDUCE_REDUCTION = 0.5F;
    private final boolean mCircular;

    CustomScrollingLayoutCallback(Context context, View rootView)
    {
      mCircular = context.getResources().getConfiguration().isScreenRound();
      mRootView = rootView;
    }

    @Override
    public void onLayoutFinished(View child, RecyclerView parent) {
      if (mCircular) {
        // The row's vertical center is placed in root coordinates and divided by the root height,
        // giving 0 at the top and 1 at the bottom. Its distance from 0.5 is then taken. A row
        // centered on screen gives 0, and one centered at the top edge gives 0.5.
        float progressToCenter = Math.abs(REDUCE_REDUCTION -
            ((child.getY() + child.getHeight() / 2.0f + parent.getTop()) / mRootView.getHeight()));
        float scale = 1.0f - REDUCE_REDUCTION * progressToCenter;
        // Scale is 1 minus half the distance, floored at 0.65. Distance 0.5 gives 0.75, and
        // distance 0.8, for a row partly off screen, gives 0.6, which is clamped to 0.65. On flat
        // screens rows are never scaled.
        scale = Math.max(scale, MAX_REDUCTION);
        child.setScaleX(scale);
        child.setScaleY(scale);
      }
    }
  }

  /* Adapter backing the notification list. */
  static class NotificationAdapter extends
      RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolderBase>
  {
    private final Context mApplicationContext;
    public interface AdapterCallback {
      void onItemClicked(Integer position);
    }
    private final AdapterCallback mCallback;
    private NotificationData.ListModel mModel;
    public NotificationAdapter(Context context, AdapterCallback callback)
    {
      // Holds whatever context is passed in. MainActivity passes itself. The initial model is
      // fetched here so that getItemCount works before setModel is first called.
      mApplicationContext = context;
      mModel = NotificationData.instance(mApplicationContext).getListModel();
      mCallback = callback;
    }

    public void setModel(final NotificationData.ListModel model) {
      // The list refreshes only when the new model is not equal to the current one. An equal model
      // is ignored, along with its reference.
      if (!mModel.equals(model)) {
        mModel = model;
        notifyDataSetChanged();
      }
    }

    public int getItemViewType(final int position) {
      // The model's type value is also the viewType that onCreateViewHolder receives.
      return mModel.get(position).type();
    }


    // Provides a reference for each list item.
    abstract public class RecyclerViewHolderBase extends RecyclerView.ViewHolder {
      private final View mView;
      public RecyclerViewHolderBase(View view)
      {
        super(view);
        mView = view;
      }

      public abstract void update(int position);

      protected final View getView() { return mView; }

      protected final Context getApplicationContext() { return mApplicationContext; }

      /**
       * Holders are inner classes and read the adapter's current model at bind time, so they see a
       * model swapped in by setModel.
       */
      protected final NotificationData.ListModel getModel() { return mModel; }
    }

    // Provides a reference for each list item.
    public class RecyclerViewHolderText extends RecyclerViewHolderBase {
      final TextView mTextView;

      public RecyclerViewHolderText(ViewGroup parentView) {
        // The constructor inflates its own layout and then finds the text view by id inside it.
        super(inflate(parentView, R.layout.notification_text));
        mTextView = getView().findViewById(R.id.notification_text_view);
      }

      public void update(int position) {
        mTextView.setText(getModel().get(position).data());
      }
    }

    // Provides a reference for each list item.
    public class RecyclerViewHolderSpacer extends RecyclerViewHolderBase {
      public RecyclerViewHolderSpacer(ViewGroup parentView) {
        super(inflate(parentView, R.layout.notification_spacer));
      }

      public void update(int position) {
      }
    }

    // Provides a reference for each list item.
    public class RecyclerViewHolderTitle extends RecyclerViewHolderBase {
      final TextView mTextView;

      public RecyclerViewHolderTitle(ViewGroup parentView) {
        super(inflate(parentView, R.layout.notification_title));
        mTextView = getView().findViewById(R.id.notification_title_view);
      }

      public void update(int position) {
        mTextView.setText(getModel().get(position).data());
      }
    }

    // Provides a reference for each list item.
    public class RecyclerViewHolderButton extends RecyclerViewHolderBase {
      /**
       * Stays -1 until the first update. A click before that is logged and dropped.
       */
      int mPosition = -1;
      final Button mButton;

      public RecyclerViewHolderButton(ViewGroup parentView) {
        super(inflate(parentView, R.layout.notification_button));
        mButton = getView().findViewById(R.id.notification_button_view);
        mButton.setOnClickListener((event) -> {
          if (mPosition < 0) {
            Log.e(TAG, "Button clicked without model position?");
            return;
          }
          Log.i(TAG, "Button clicked at #" + mPosition);
          // Passes the position captured at bind time. The activity checks it again against the
          // current model.
          mCallback.onItemClicked(mPosition);
        });
      }

      public void update(int position) {
        mPosition = position;
        mButton.setText(getModel().get(position).data());
      }
    }

    // Provides a reference for each list item.
    public class RecyclerViewHolderImage extends RecyclerViewHolderBase {
      final ImageView mManeuverIcon;

      public RecyclerViewHolderImage(ViewGroup parentView) {
        super(inflate(parentView, R.layout.notification_image));
        mManeuverIcon = getView().findViewById(R.id.notification_image_view);
      }

      public void update(int position) {
        final String imageKey = getModel().get(position).data();
        // The row's data string is treated as a key, and NotificationIcons.keyToId turns it into
        // the image resource that is shown.
        mManeuverIcon.setImageResource(NotificationIcons.keyToId(imageKey));
      }
    }

    protected View inflate(ViewGroup parentView, int layoutId) {
      // The parent is passed for layout parameters only, because RecyclerView attaches the item
      // views itself.
      return LayoutInflater.from(parentView.getContext()).inflate(layoutId, parentView, false);
    }

    @Override
    public int getItemCount()
    {
      // The row count comes from the current model, so it follows each model swap.
      return mModel.count();
    }

    // View types: 0 image, 1 title, 3 button, 4 spacer, anything else text.
    @NonNull
    @Override
    public NotificationAdapter.RecyclerViewHolderBase onCreateViewHolder(@NonNull ViewGroup parentView, int viewType) {
      // A viewType not in this mapping gets a text row.
      if (viewType == 0)
        return new RecyclerViewHolderImage(parentView);
      if (viewType == 1)
        return new RecyclerViewHolderTitle(parentView);
      if (viewType == 4)
        return new RecyclerViewHolderSpacer(parentView);
      if (viewType == 3)
        return new RecyclerViewHolderButton(parentView);
      return new RecyclerViewHolderText(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.RecyclerViewHolderBase holder, int position) {
      // Each holder fills itself from the model at that position, and each holder type reads the
      // row's data field in its own way.
      holder.update(position);
    }
  }
}
