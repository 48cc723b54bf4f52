/*
 * Plays one training video, chosen by the intent's "type" extra, from one of four sources: an
 * encrypted downloaded file, a plain channel file, a progressive online link or an HLS stream. It
 * also records how much of the video was watched. onCreate sets the window flags and configs, then
 * either asks whether to stop a running audio service or goes straight to initi, which reads the
 * intent extras and builds the SimpleExoPlayer for the chosen source. When an id_file is given,
 * initi also loads the earlier watch record and starts a sampling thread that gathers each played
 * second into arrayTime and counts completions; onDestroy writes these, with a watched percent,
 * through saveTimes. With auto play on, the position is also saved per file name on pause, back
 * and destroy, and restored through selectById and resumePosition, while a phone-text watermark is
 * re-laid over the video surface whenever its size changes.
 */
package garvidor.companyapp.training.Base_Partion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.WaterMarkMovable;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.DecryptDataSourceFactory;

public class Act_VideoPlayer extends AppCompatActivity implements Player.EventListener , SimpleExoPlayer.VideoListener{
    /**
     * The activity itself, set in onCreate; it is used for toasts, dialogs, file lookups and
     * preferences.
     */
    private Context contInst;
    /**
     * Set only by onPause, so onResume re-seeks and re-checks the file only after the activity has
     * been paused at least once.
     */
    private boolean pause_video = false;
    /**
     * type picks the source in initi: "hls", "online" and "channel" each have their own branch,
     * and any other value, including a missing extra mapped to "offline", plays the encrypted
     * local file.
     */
    private String type = "", end_date = "", start_date = "", id_train, id_course, id_file;
    private DbAdapter dbAdapter;
    private Dialog_Custom Dialog_CustomeInst;
    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;
    @BindView(R.id.tvWait)
    public TextView tvWait;
    private TextView tvSpeed;
    /**
     * An intent extra in milliseconds. When the database holds a position, this value takes
     * precedence over it in selectById, and tv_favfile overwrites it with the current position
     * before opening the favourites screen.
     */
    private String time_file;
    @BindView(R.id.rl_favfile)
    public RelativeLayout rl_favfile;
    @BindView(R.id.tv_favfile)
    public TextView tv_favfile;
    private String name_file;
    private String name_train;
    private String name_course;
    private String img_file;
    private String img_course;
    private String img_train;
    @BindView(R.id.exo_player_view)
    public SimpleExoPlayerView videoplay;
    /**
     * These player parts are built at the top of initi; the channel and online branches use the
     * fields, while the HLS branch and playVideoWithDecrypteOffline build their own local copies.
     */
    public TrackSelection.Factory trackSelectionFactory;
    public SimpleExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public MediaSource mediaSource;
    public TrackSelector trackSelector;
    public DefaultBandwidthMeter bandwidthMeter;
    private String file_name;
    private List<Obj_Configs> configs;
    /**
     * Passed to the online ExtractorMediaSource; onResume clears every callback and message posted
     * to it.
     */
    public Handler handler = new Handler();
    /**
     * Position in milliseconds to resume from: it is set by onPause and selectById, and read by
     * onResume and playVideoWithDecrypteOffline.
     */
    public long resumePosition = 0L;
    /**
     * Distinct whole seconds of media seen while play-when-ready was set. It is restored from the
     * stored text form and cleared each time a pass counts as complete.
     */
    private List<Integer> arrayTime = new ArrayList<>();
    /* watermark*/
    @BindView(R.id.rlSizeWaterMark)
    public RelativeLayout rlSizeWaterMark;
    /**
     * Number of passes in which nearly every second of the video was sampled; it is loaded from
     * the stored row and written back in saveTimes.
     */
    public int completeCount = 0;
    /**
     * Looked up by name_file in initi and turned into the decryption key for the offline file.
     */
    private int key_number = 0;
    private ProgressDialog mProgressDialog;
    /**
     * The stored watch row for this user and file, filled by getArrayFromDb; saveTimes uses its
     * arrayWatchTime to choose between updating and inserting.
     */
    public Obj_ViewFile viewFile = null;
    private ClsSharedPreference sharedPreference;
    private ImageView ivResizeMode;
    /**
     * Read back from the player on every sampling tick so the sleep between ticks follows the
     * current speed.
     */
    public float playbackSpeed = 1;
    public WaterMarkMovable waterMark = null;
    private static int PAUSE_TIME_OUT = 5000;
    /**
     * A position in milliseconds: it is loaded from the stored row, used as the first seek target
     * in getTime, refreshed in onPause and stored by saveTimes.
     */
    private int time_video = 0;
    /**
     * The "watermarkable" extra; only the value 1 makes the watermark layer visible.
     */
    private int hasWaterMark = -1;
private ImageView mFullScreenIcon;
    // Registered for call states in initi and unregistered in onDestroy.
    private PhoneStateListener phoneStateListener;

    /**
     * Builds a progressive source from the field dataSourceFactory, so it may only run after initi
     * has assigned that factory; only the channel branch calls it.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    /**
     * getArrayFromDb returns viewFile itself, so this checks the stored row. For an empty row (all
     * fields null) arrayTime and completeCount keep their values and time_video becomes 0.
     * Example: stored "[3, 4, 5]", "2" and "65000" merge seconds 3 to 5 into arrayTime, set
     * completeCount to 2 and make getTime seek to 65 s.
     */
    private void checkIsExistItem() {
        if (getArrayFromDb() != null) {
            if (viewFile.getArrayWatchTime() != null && !viewFile.getArrayWatchTime().equals(""))
                arrayTime = strConvToList(viewFile.getArrayWatchTime());

            if (viewFile.getCount_complete() != null)
                completeCount = Integer.parseInt(viewFile.getCount_complete());


            if (viewFile.getTime()!=null&&!viewFile.getTime().equals(""))
                time_video = Integer.parseInt(viewFile.getTime());
            else
                time_video =0;

        }
    }

    /**
     * Returns false at the first permission not granted. It returns true when every permission is
     * granted, when the list is empty, or when context or permissions is null.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * When the audio PlayerService is running, the dialog cannot be dismissed by touch or back, so
     * the user must choose. In that case initi runs only through onStopAudioConfirmed, and
     * onKeepAudioClicked closes the activity instead.
     */
    private void checkRunningAudioPlayer() {
        if (isMyServiceRunning(PlayerService.class)) {
            Dialog_CustomeInst = new Dialog_Custom(contInst, new VideoActionListener(this, 0), new VideoActionListener(this, 1));
            Dialog_CustomeInst.setCanceledOnTouchOutside(false);
            Dialog_CustomeInst.setCancelable(false);
            Dialog_CustomeInst.setTitle("توقف پخش");
            Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
            Dialog_CustomeInst.setOkText("بلی");
            Dialog_CustomeInst.setCancelText("نه،ادامه بده");
            Dialog_CustomeInst.show();
        } else
            initi();
    }

    /**
     * This also stores the row in viewFile. When there is no row for this user and file, it is an
     * empty one (all fields null).
     */
    private Obj_ViewFile getArrayFromDb() {
        dbAdapter.open();
        // The row is keyed by the user uuid from preferences and id_file; the database is opened
        // and closed around this single query.
        viewFile = dbAdapter.SELECT_ViewFile(sharedPreference.get_uuid(), id_file);
        dbAdapter.close();
        return viewFile;
    }

    /**
     * Maps 1 to 4 to themselves and anything else to 0, so the tap handler's +1 cycles 0→1→2→3→4→0
     * (5 falls to the default). The values are the player view's resize-mode constants: fit, fixed
     * width, fixed height, fill and zoom. As side effects the method stores the new mode and swaps
     * the button icon.
     */
    private int getNewResizeMode(int lastResizeMode) {
        int newResizeMode=0,img_rid=R.drawable.ic_resize_fit;
        switch (lastResizeMode) {
            case 1:
                newResizeMode = 1;
                img_rid = R.drawable.ic_resize_fix_width;
                break;
            case 2:
                newResizeMode = 2;
                img_rid = R.drawable.ic_resize_fix_height;
                break;
            case 3:
                newResizeMode = 3;
                img_rid = R.drawable.ic_resize_fill;
                break;
            case 4:
                newResizeMode = 4;
                img_rid = R.drawable.ic_resize_zoom;
                break;
            default:
                newResizeMode = 0;
                img_rid = R.drawable.ic_resize_fit;
        }
        sharedPreference.setLastResizeMode(newResizeMode);
        ivResizeMode.setImageDrawable(getResources().getDrawable(img_rid));

        return newResizeMode;
    }

    /**
     * Applies the speed to the player and shows it on the label, for example 1.5 becomes "1.5x" in
     * blue; 1.0 and below are shown in gray.
     */
    private void getSpeedExoPlayer(float speed) {
        PlaybackParameters param = new PlaybackParameters(speed);
        player.setPlaybackParameters(param);
        tvSpeed.setText(speed + "x");
        tvSpeed.setTextColor(speed>1?getResources().getColor(R.color.blue_34bedb):getResources().getColor(R.color.gray_a6a6a6));
    }

    /**
     * Seeks to the stored time, then starts a thread that loops until the activity is destroyed.
     * Each pass posts one sampling step to the UI thread, so the player is only touched there, and
     * then sleeps.
     */
    private void getTime() {
        if (player == null)
            return;
        player.seekTo(time_video);
        new Thread() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                while (!isDestroyed()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (player != null) {

                                    // This is the play-when-ready flag, not actual playback, so
                                    // ticks during buffering also sample; they land on the same
                                    // second, and the contains check drops them.
                                    boolean isPlaying = player.getPlayWhenReady();

                                    if (isPlaying) {
                                        // The position is truncated to whole seconds, so 90.4 s
                                        // and 90.9 s both record 90, and the list stays distinct.
                                        int currentTime = (int) (player.getCurrentPosition() / 1000);
                                        if (!arrayTime.contains(currentTime))
                                            arrayTime.add(currentTime);

                                        // getDuration is not positive while the duration is
                                        // unknown; skipping that case keeps the threshold from
                                        // being zero or negative.
                                        if (player.getDuration() > 0) {
                                            // The duration is in milliseconds. For 300000 ms the
                                            // threshold is 294, so once 295 distinct seconds are
                                            // held, completeCount goes up by one and the list
                                            // starts empty for the next pass.
                                            if (arrayTime.size() > ((player.getDuration() * 0.98) / 1000))
                                        {
                                            completeCount++;
                                            arrayTime.clear();
                                        }
                                        }
                                    }

                                    playbackSpeed = player.getPlaybackParameters().speed;
                                }
                            }
                        });

                        // sample roughly once per second of played media
                        Thread.sleep((long) (990 / playbackSpeed));
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on until the activity is
                        // destroyed.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * The order matters: the shared meter, track selector and data source factory come first
     * because two branches use them; views and extras are set next, then the source-specific
     * player. Listeners, watch tracking and speed are attached only once a player exists.
     */
    private void initi() {
        // 1. Create a default TrackSelector
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        // Produces DataSource instances through which media data is loaded.
        String userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        //noinspection deprecation
        dataSourceFactory = new DefaultDataSourceFactory(
                this, bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
        );

        PlayerView playerView =  findViewById(R.id.exo_player_view);
        mFullScreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenIcon.setVisibility(View.GONE);
        ivResizeMode = playerView.findViewById(R.id.ivResizeMode);
        ivResizeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves one step past the stored mode; getNewResizeMode wraps 5 back to
                // 0.
                videoplay.setResizeMode(getNewResizeMode(sharedPreference.getLastResizeMode()+1));
            }
        });
        videoplay.setResizeMode(getNewResizeMode(sharedPreference.getLastResizeMode()));

        tvSpeed = playerView.findViewById(R.id.tvSpeed);
        Intent intent = getIntent();
        time_file = intent.getStringExtra("time_file");
        name_file = intent.getStringExtra("name_file");
        name_train = intent.getStringExtra("name_train");
        name_course = intent.getStringExtra("name_course");
        id_file = intent.getStringExtra("id_file");
        id_train = intent.getStringExtra("id_train");
        id_course = intent.getStringExtra("id_course");
        img_file = intent.getStringExtra("img_file");
        img_course = intent.getStringExtra("course_img");
        img_train = intent.getStringExtra("train_img");

        dbAdapter.open();
        // Looked up by the display name extra before any branch, although only the offline branch
        // uses the key.
        key_number = dbAdapter.getKeyNumber(name_file);
        dbAdapter.close();

        try {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    // Playback is paused when a call rings or is answered. The idle state does
                    // nothing, so the video stays paused after the call until the user resumes it.
                    if (state == TelephonyManager.CALL_STATE_RINGING)
                        player.setPlayWhenReady(false);
                    else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK)
                        player.setPlayWhenReady(false);
                    super.onCallStateChanged(state, incomingNumber);
                }
            };
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent().getBooleanExtra("favVisibility", false)) {
            tv_favfile.setVisibility(View.VISIBLE);

        } else
            tv_favfile.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tvWait.getLayoutParams();
        // Raises the wait text by a fifth of the value from Global.getSizeScreen.
        mlp.setMargins(0, 0, 0, Global.getSizeScreen(contInst) / 5);
        tvWait.setLayoutParams(mlp);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK};
        // When Global.checkNotNeedPermissionStorage is true, only the wake lock is checked, not
        // storage.
        if (Global.checkNotNeedPermissionStorage())
            permissions = new String[]{Manifest.permission.WAKE_LOCK};
        if(!hasPermissions(this,permissions))
            ActivityCompat.requestPermissions(this,permissions, 1);

        Intent file_in = getIntent();
        file_name = file_in.getStringExtra("file_name");
        type = file_in.getStringExtra("type");
        videoplay.requestFocus();

        hasWaterMark = file_in.getIntExtra("watermarkable",0);

        if (type == null) {
            type = "offline";
        }

        // The HLS branch uses its own meter, track selector and HTTP factory with extra request
        // headers, not the shared fields. Chunkless preparation lets the player build its tracks
        // from the playlist without first loading media chunks.
        if (type.equals("hls")) {
            if (file_name != null) {
                try {
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    Map<String, String> headerMap = new HashMap<>();
                    headerMap.put("User-Agent", "MyApp/1.0");
                    headerMap.put("Accept", "*/*");

                    HttpDataSource.BaseFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "ExoPlayerDemo"), bandwidthMeter);
                    httpDataSourceFactory.getDefaultRequestProperties().set(headerMap);

                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                            bandwidthMeter,
                            httpDataSourceFactory);
                    player = ExoPlayerFactory.newSimpleInstance(
                            this,
                            new DefaultRenderersFactory(this),
                            new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)),
                            new DefaultLoadControl());
                    HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(Uri.parse(file_name.replace("http://","https://")));
                    videoplay.setPlayer(player);
                    videoplay.setControllerHideOnTouch(true);
                    videoplay.setControllerAutoShow(true);
                    videoplay.setUseController(true);
                    // Passing false twice keeps the current position and state instead of
                    // resetting them.
                    player.prepare(mediaSource, false, false);
                    player.setPlayWhenReady(true);
                    // Every callback defers to the default except onPlayerError. There, an HTTP
                    // 403 gets its own toast, other HTTP codes are shown with the code, other
                    // source errors show nothing, and non-source errors show a generic toast.
                    player.addListener(new Player.EventListener() {

                        @Override
                        public void onTimelineChanged(Timeline timeline, int reason) { Player.EventListener.super.onTimelineChanged(timeline, reason); }

                        @Override
                        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { Player.EventListener.super.onTracksChanged(trackGroups, trackSelections); }

                        @Override
                        public void onLoadingChanged(boolean isLoading) {
                            Player.EventListener.super.onLoadingChanged(isLoading);
                        }

                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState); }

                        @Override
                        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason); }

                        @Override
                        public void onIsPlayingChanged(boolean isPlaying) { Player.EventListener.super.onIsPlayingChanged(isPlaying); }

                        @Override
                        public void onRepeatModeChanged(int repeatMode) { Player.EventListener.super.onRepeatModeChanged(repeatMode); }

                        @Override
                        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled); }

                        @Override
                        public void onPlayerError(ExoPlaybackException error) {
                            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                                // Handle source error
                                if (error.getSourceException() instanceof HttpDataSource.InvalidResponseCodeException) {
                                    HttpDataSource.InvalidResponseCodeException ex = (HttpDataSource.InvalidResponseCodeException) error.getSourceException();

                                    // Can catch 403 error
                                    if (ex.responseCode == 403) {
                                        Toast.makeText(contInst,"دسترسی غیرمجاز به لینک (403)",Toast.LENGTH_SHORT).show();
                                    } else{
                                        Toast.makeText(contInst,"خطای پخش: "+ex.responseCode,Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(contInst,"خطای ناشناخته در پخش",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPositionDiscontinuity(int reason) { Player.EventListener.super.onPositionDiscontinuity(reason); }

                        @Override
                        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { Player.EventListener.super.onPlaybackParametersChanged(playbackParameters); }

                        @Override
                        public void onSeekProcessed() { Player.EventListener.super.onSeekProcessed(); }

                        @Override
                        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) { Player.EventListener.super.onTimelineChanged(timeline, manifest, reason); }
                    });
                } catch (Exception e) {
                    Toast.makeText(this, "خطا در تنظیمات پخش", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                // Without a link the activity closes; the toast uses contInst so it still appears
                // after finish.
                finish();
                Toast.makeText(contInst, "خطا در محتوای فایل", Toast.LENGTH_SHORT).show();
            }
        }else if(!type.equals("online")){

                // Channel files are looked up by their raw name with mode -1 and played as plain
                // progressive media, with no decryption.
                if (type.equals("channel")) {
                    File outFile = Global.getProviderFindFile(contInst).getFileByType(file_name, -1);

                    Uri myUri = Uri.fromFile(outFile);

                    player = ExoPlayerFactory.newSimpleInstance(contInst, trackSelector, new DefaultLoadControl());
                    videoplay.setPlayer(player);
                    videoplay.setControllerHideOnTouch(true);
                    videoplay.setControllerAutoShow(true);
                    player.setPlayWhenReady(true);
                    mediaSource = buildMediaSource(myUri);
                    player.prepare(mediaSource);
                } else {
                    if(!hasPermissions(this,permissions))
                        ActivityCompat.requestPermissions(this,permissions, 1);
                    // Downloaded files are looked up by the name from Global.namefileEncrtput with
                    // mode 1. A missing file shows a toast and finishes, returning before any
                    // player exists.
                    File file = Global.getProviderFindFile(contInst).getFileByType(Global.namefileEncrtput(file_name), 1);
                    if (!file.exists()) {
                        Toast.makeText(contInst, "فایل وجود ندارد مجددا دانلود نمایید", Toast.LENGTH_SHORT).show();

                        finish();
                        return;
                    }

                    // With auto play on, resumePosition is loaded from the database before
                    // playVideoWithDecrypteOffline seeks to it; otherwise it keeps its current
                    // value, which is 0 on first start.
                    if(sharedPreference.get_auto_play())
                    selectById();
                    playVideoWithDecrypteOffline(file);
                }

        } else {
                if (file_name != null) {
                    // The online branch builds the older progressive source from the shared
                    // dataSourceFactory and this activity's handler.
                    mediaSource = new ExtractorMediaSource(Uri.parse(file_name), dataSourceFactory, new DefaultExtractorsFactory(), handler, null);

                    player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());
                    videoplay.setPlayer(player);
                    videoplay.setControllerHideOnTouch(true);
                    videoplay.setControllerAutoShow(true);
                    videoplay.setUseController(true);
                    player.prepare(mediaSource, false, false);
                    player.setPlayWhenReady(true);
                } else {
                    finish();
                    Toast.makeText(contInst, "خطا در محتوای فایل", Toast.LENGTH_SHORT).show();
                }
        }
        // Without a player (no link, or the HLS set-up failed) the message is shown and nothing is played.
        if (player == null) return;
        // Watch tracking, meaning the stored row and the sampling thread, runs only when an
        // id_file was passed.
        if (id_file != null && !id_file.equals("")) {
            checkIsExistItem();
            getTime();
        }
        // This activity drives the loading spinner from player events, and the video listener's
        // surface size callback places the watermark.
        player.addListener(this);
        player.addVideoListener(this);
        tvSpeed.setOnClickListener(new VideoActionListener(this, 2));
        // Applies the speed saved in preferences at start.
        getSpeedExoPlayer(sharedPreference.getLastSpeedVideoPlayer());
    }

    private void initiWaterMark() {
        // Clearing drops any watermark view added earlier, because this runs on every surface size
        // change.
        rlSizeWaterMark.setVisibility((hasWaterMark==1)?View.VISIBLE:View.GONE);
        rlSizeWaterMark.removeAllViews();
        new Handler().postDelayed(new VideoRunnable(this, 1), 100);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares class names against every running service the system reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A static entry that forwards to the private stop-audio handler for code holding this
     * activity.
     */
    public static void stopAudioAndInit(Act_VideoPlayer act_videoPlayer, View view) {
        act_videoPlayer.onStopAudioConfirmed(view);
    }

    public static void addWaterMarkView(Act_VideoPlayer act_videoPlayer) {
        act_videoPlayer.attachWaterMark();
    }

    /**
     * Sends the stop action only if the service is still running, then starts video set-up.
     */
    private void onStopAudioConfirmed(View view) {
        Dialog_CustomeInst.dismiss();
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            startService(intent);
        }

        initi();
    }

    /**
     * Keeping the audio means no video is played, so the activity closes.
     */
    private void onKeepAudioClicked(View view) {
        Dialog_CustomeInst.dismiss();
        finish();
    }
    /**
     * The chosen speed is stored first and then re-read and applied, so an unlisted item id
     * re-applies the last stored speed. Note that item_twopastonex stores 1.2.
     */
    private void openSpeedMenu(View view) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(contInst, R.style.menu_driver);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_onex:
                    sharedPreference.setLastSpeedVideoPlayer(1.0f);
                    break;
                case R.id.item_halfpastonex:
                    sharedPreference.setLastSpeedVideoPlayer(1.5f);
                    break;
                case R.id.item_twopastonex:
                    sharedPreference.setLastSpeedVideoPlayer(1.2f);
                    break;
                case R.id.item_eightpastonex:
                    sharedPreference.setLastSpeedVideoPlayer(1.8f);
                    break;
                case R.id.item_twox:
                    sharedPreference.setLastSpeedVideoPlayer(2.0f);
                    break;
            }
            getSpeedExoPlayer(sharedPreference.getLastSpeedVideoPlayer());
            return false;
        });
        popup.inflate(R.menu.speed_video_menu);
        popup.show();
    }

    public static void showSpeedMenu(Act_VideoPlayer act_videoPlayer, View view) {
        act_videoPlayer.openSpeedMenu(view);
    }

    /**
     * Skipped while finishing so no view is added to a closing activity; the phone text has "98*"
     * replaced with "0".
     */
    private void attachWaterMark() {
        if (!this.isFinishing()) {
            waterMark = new WaterMarkMovable(Act_VideoPlayer.this);                                        //Add the custom class
            waterMark.setText(sharedPreference.get_phone().replace("98*", "0"));
            rlSizeWaterMark.addView(waterMark);
        }
    }

    public static void cancelAndFinish(Act_VideoPlayer act_videoPlayer, View view) {
        act_videoPlayer.onKeepAudioClicked(view);
    }

    /**
     * The static accessor lets code outside this class reach the watched seconds.
     */
    public static List getArrayTime(Act_VideoPlayer act_videoPlayer) {
        return act_videoPlayer.arrayTime;
    }

    /**
     * Stores the current position in milliseconds under file_name. A database failure is printed
     * and the database is still closed.
     */
    private void savePosition() {
        dbAdapter.open();
        try {
            dbAdapter.UPDATE_Final_Time(file_name, String.valueOf(player.getCurrentPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbAdapter.close();

    }

    /**
     * The source tag is "channel", "online" or "offline", with HLS falling under "offline". A row
     * whose arrayWatchTime is null counts as new and is inserted with a view count of 1; otherwise
     * it is updated. arrayTime.toString() gives "[3, 4, 5]", the form strConvToList reads back.
     */
    private void saveTimes() {
        String source = "channel";
        if (!type.equals("channel")) {
            if (type.equals("online"))
                source = "online";
            else
                source = "offline";
        }

        if (viewFile.getArrayWatchTime() != null) {
            dbAdapter.open();
            dbAdapter.UPDATE_ViewFile_final(sharedPreference.get_uuid(), id_file, calcPercentView(), arrayTime.toString(), String.valueOf(completeCount), "0",time_video,source);
        } else {
            dbAdapter.open();
            Obj_ViewFile obj_viewFile = new Obj_ViewFile();
            end_date = getCurrentTimeUsingCalendar();
            obj_viewFile.setId_file(id_file);
            obj_viewFile.setCount_view(1);
            obj_viewFile.setId_user(sharedPreference.get_uuid());
            obj_viewFile.setSource(source);
            obj_viewFile.setTime(String.valueOf(time_video));
            obj_viewFile.setType_file("video");
            obj_viewFile.setStart_date(start_date);
            obj_viewFile.setEnd_date(end_date);
            obj_viewFile.setCount_complete(String.valueOf(completeCount));
            obj_viewFile.setPercent_watch(calcPercentView());
            obj_viewFile.setArrayWatchTime(arrayTime.toString());
            obj_viewFile.setIsSend("0");
            dbAdapter.INSERT_ViewFile(obj_viewFile);
        }

        dbAdapter.close();
    }

    /**
     * Distinct seconds × 100 divided by the duration in seconds, using integer division. Example:
     * 150 seconds of a 300 s video gives 50. After a completion clears the list, only the current
     * pass counts.
     */
    private String calcPercentView() {
        int durationVideo = (int) (player.getDuration() / 1000);
        // An unknown or zero duration has no percent.
        if (durationVideo <= 0)
            return "0";
        int percentView = ((arrayTime.size() * 100)) / durationVideo;
        return String.valueOf(percentView);
    }

    /**
     * The stored position counts only when it is non-empty; then the time_file extra, if present,
     * replaces it. Example: stored "42000" with no extra gives 42000 ms, and an empty store gives
     * 0 even when time_file is set.
     */
    private void selectById() {
        long time = 0l;
        dbAdapter.open();

        if (dbAdapter.Select_Pos_By_Id(file_name) != null && !dbAdapter.Select_Pos_By_Id(file_name).equals("")) {
            if (time_file == null)
                time = Long.valueOf(dbAdapter.Select_Pos_By_Id(file_name));
            else
                time = Long.valueOf(time_file);
        }
        resumePosition = time;
        dbAdapter.close();
    }

    @OnClick(R.id.screen_rotate)
    public void screen_rotate() {
        // Any orientation other than sensor portrait, including the initial unspecified one,
        // switches to portrait, so the first tap gives portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @OnClick(R.id.tv_favfile)
    public void tv_favfile() {
        // Pauses playback and hands the current position and duration, both in milliseconds, to
        // the favourites screen. Overwriting time_file here also changes what the next selectById
        // uses.
        player.setPlayWhenReady(false);
        time_file = String.valueOf(player.getCurrentPosition());
        String final_time_file = String.valueOf(player.getDuration());
        Intent intent = new Intent(contInst, Dialog_FavFile.class);
        intent.putExtra("time_file", time_file);
        intent.putExtra("final_time_file", final_time_file);
        intent.putExtra("link_file", file_name);
        intent.putExtra("name_file", name_file);
        intent.putExtra("id_file", id_file);
        intent.putExtra("course_name", name_course);
        intent.putExtra("id_course", id_course);
        intent.putExtra("train_name", name_train);
        intent.putExtra("id_train", id_train);
        intent.putExtra("train_img", img_train);
        intent.putExtra("course_img", img_course);
        intent.putExtra("img_file", img_file);
        intent.putExtra("type_file", "video");
        startActivity(intent);
    }

    private void setConfigs() {
        try {

            configs = Splash.GetConfigs(contInst);
            // The twentieth config entry hides the favourites row when its type is 20 and its
            // status is 0. Any failure, such as a shorter list, is printed and leaves the row
            // visible.
            if (configs.get(19).getType() == 20 && configs.get(19).getStatus() == 0)
                rl_favfile.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips brackets and spaces, splits on commas and merges each number into arrayTime, skipping
     * duplicates. It returns that same list. Example: "[3, 4, 4]" adds 3 and 4. A bad element
     * stops parsing, but numbers added before it stay.
     */
    private List<Integer> strConvToList(String expression) {
        try {
            String inputS = expression;

            if (inputS.length() > 0) {
                char[] input = inputS.toCharArray();

                StringBuilder arrayString = new StringBuilder();
                for (char c : input) {
                    if (c != '[' && c != ']' && c != ' ')
                        arrayString.append(c);
                }

                String[] arrayStr = arrayString.toString().split(",");
                for (String s : arrayStr) {
                    int x = Integer.parseInt(s);
                    if (!arrayTime.contains(x))
                        arrayTime.add(x);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayTime;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so ViewPump interceptors act on views inflated for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public String getCurrentTimeUsingCalendar() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // The US locale keeps ASCII digits whatever the device language; the result is local time
        // to the second.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String formattedDate = dateFormat.format(date);
        return formattedDate;
    }

    @Override
    public void onBackPressed() {
        // super already starts finishing; the position is saved afterwards while the player still
        // exists.
        super.onBackPressed();
        if (sharedPreference.get_auto_play())
            savePosition();
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.activity_video_player);
        // Views must be bound before setConfigs and initi touch them.
        ButterKnife.bind(this);
        contInst = this;
        dbAdapter = new DbAdapter(this);
        sharedPreference = new ClsSharedPreference(contInst);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setConfigs();
        checkRunningAudioPlayer();


    }

    /**
     * The order matters: the position is saved before stop, and saveTimes runs before release
     * because it reads the duration from the player. Everything is in one try, so a failure at any
     * step skips the steps after it, but super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && phoneStateListener != null)
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            Global.clearCache(contInst);
            if (sharedPreference.get_auto_play())
            savePosition();
            player.stop();
            // viewFile is set only when tracking loaded a row, so rows are written only for videos
            // that had an id_file.
            if (viewFile != null && !id_file.equals("")) {
                saveTimes();
            }
            player.release();
            player = null;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The spinner follows loading directly.
        pb_loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pause_video = true;
        if (player != null) {
            // The position is kept both as resumePosition for onResume and as time_video, so
            // saveTimes stores where viewing stopped.
            resumePosition = player.getCurrentPosition();
            time_video = (int) player.getCurrentPosition();
            if (sharedPreference.get_auto_play())
                savePosition();
            player.setPlayWhenReady(false);
            Global.clearCache(contInst);
        }

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Idle and buffering show the spinner; ready and ended hide it.
        switch (playbackState) {
            case Player.STATE_IDLE:
                pb_loading.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_BUFFERING:
                pb_loading.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                pb_loading.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                pb_loading.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onResume() {
        super.onResume();
        File file =null;
        try {
             // The file is looked up the same way initi does for each local type; any lookup
             // failure leaves it null.
             file = type.equals("channel") ? Global.getProviderFindFile(contInst).getFileByType(file_name, -1)
                     : Global.getProviderFindFile(contInst).getFileByType(Global.namefileEncrtput(file_name), 1);
        }catch (Exception e){
            file=null;
        }
        // pause_video is only set by onPause, so this block is skipped on the first resume.
        // Local types (a downloaded or a channel file) must still find their file; streams need
        // none. If it is gone and a player exists, the activity finishes.
        if (pause_video) {
            handler.removeCallbacksAndMessages(null);
            if (!type.equals("online") && !type.equals("hls")) {
                if (file == null
                        || !file.exists()) {
                    if (player != null) {
                        // The player is released only if it was set to play; the activity finishes
                        // either way.
                        if (player.getPlayWhenReady())
                            player.release();
                        finish();
                    }
                    return;
                }else{
                    if(sharedPreference.get_auto_play())
                        selectById();
                }
            }

            // Resuming returns to the saved position but stays paused until the user presses play.
            player.seekTo(resumePosition);
            player.setPlayWhenReady(false);

        }
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Sizes the watermark layer to the video surface so the watermark stays inside the picture. An
     * existing watermark gets its text refreshed after 100 ms, and then the layer is rebuilt.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlSizeWaterMark.getLayoutParams();
        lp.width = width;
        lp.height = height;
        rlSizeWaterMark.setLayoutParams(lp);
        if(waterMark!=null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isFinishing()) {
                        waterMark.setText(sharedPreference.get_phone().replace("98*", "0"));
                        waterMark.postInvalid();
                    }
                }
            }, 100);
        }
        initiWaterMark();

    }



    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        SimpleExoPlayer.VideoListener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    /**
     * Builds a fresh player with its own selector and load control. The file is read through
     * DecryptDataSourceFactory with the key Global.getkfv derives from key_number. Seeking before
     * play makes playback start at resumePosition; a failure while building the source is only
     * printed.
     */
    public void playVideoWithDecrypteOffline(File file) {
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(trackSelectionFactory);
        // 2. Create a default LoadControl
        LoadControl loadControl = new DefaultLoadControl();

        // 3. Create the player
        player =
                ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        // Bind the player to the view.
        videoplay.setPlayer(player);
        videoplay.setControllerHideOnTouch(true);
        videoplay.setControllerAutoShow(true);
        try {
            Uri fileUri = Uri.fromFile(file);
            DataSource.Factory dataSourceFactory = new DecryptDataSourceFactory(this, "ExoPlayerDemo", Global.getkfv(key_number));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(fileUri);
            // Prepare the player with the MediaSource.
            player.prepare(mediaSource);
            player.seekTo(resumePosition);
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        SimpleExoPlayer.VideoListener.super.onRenderedFirstFrame();
    }


}
