/*
 * Detects phone shakes from the accelerometer and reports them to a ShakeListener. Readings closer
 * than 70 ms apart are skipped. Each accepted reading is compared with the previous one, and a
 * scaled change rate of 3000 or more plays the shake sound and calls shake(). release() stops the
 * sound and unregisters the sensor, and register() can re-enable it later.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import com.quavario.hongniang.R;

public class SensorShaker implements SensorEventListener {
  private ShakeListener listener;
  private MediaPlayer player;
  private Context context;

  /**
   * The previous accepted reading, starting at zero, so the first reading's delta is measured from
   * (0, 0, 0).
   */
  private float lastX;
  private float lastY;
  private float lastZ;

  /**
   * Starts at 0, so the first event always passes the 70 ms gate.
   */
  private long lastTime;

  public SensorShaker(Context context) {
    this.context = context;
    // Listening starts in the constructor, so callers only call register() again after a
    // release().
    register();
  }

  private SensorManager sensorManager;

  /**
   * Devices without an accelerometer register nothing and never report a shake.
   */
  public void register() {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      // 注册监听器
      Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      // 第一个参数是Listener，第二个参数是所得几种Sensor信息 ， 第三个参数是获取数据的频率
      if (sensor != null) {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
      }
    }
  }

  public void setListener(ShakeListener listener) {
    this.listener = listener;
  }

  public void release() {
    if (player != null) {
      if (player.isPlaying()) {
        player.stop();
      }
      player.release();
      player = null;
    }

    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
      sensorManager = null;
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    long currentTime = System.currentTimeMillis();
    long diffTime = (currentTime - lastTime);
    // Throttles processing to at most one reading per 70 ms, which also keeps diffTime well above
    // zero in the division below.
    if (diffTime < 70) {
      return;
    }

    lastTime = currentTime;

    float x = event.values[0];
    float y = event.values[1];
    float z = event.values[2];

    float deltaX = x - lastX;
    float deltaY = y - lastY;
    float deltaZ = z - lastZ;

    lastX = x;
    lastY = y;
    lastZ = z;

    // The change magnitude is divided by the elapsed milliseconds and scaled by 10000. For
    // example, a change of 21 m/s² over 70 ms gives 21 / 70 × 10000 = 3000, which is exactly the
    // threshold.
    double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
    // 达到速度阀值，发出提示
    if (speed >= 3000) {
      // The player is created once and reused until release(). The sound is not restarted while it
      // is still playing.
      if (player == null) {
        player = MediaPlayer.create(context, R.raw.shake);
      }
      if (!player.isPlaying()) {
        player.start();
      }

      if (speed >= 3000) {
        // 摇动手机
        listener.shake();
      }

    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

}
