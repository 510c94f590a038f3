/*
 * Shared test helpers: a poll that drives Robolectric's paused main looper while real threads
 * work, and a builder of silent WAV bytes.
 */
package co.torveren.ddsports;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

final class TestSupport {

  /** Runs the main looper, while other threads work, until the condition holds (at most ~1000 rounds). */
  static void await(BooleanSupplier condition) throws InterruptedException {
    boolean reached = condition.getAsBoolean();
    for (int i = 0; i < 1000 && !reached; i++) {
      // Each round advances the fake clock 50 ms, running due main-looper tasks, then sleeps 10 ms
      // so background threads can progress.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(10);
      reached = condition.getAsBoolean();
    }
    assertTrue("condition not reached", reached);
  }

  /** A WAV file of silence: 8 kHz, mono, 8-bit. */
  static byte[] wav(int seconds) {
    // One byte per sample: 2 seconds give 16000 data bytes and a 16044-byte file.
    int n = 8000 * seconds;
    ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
    header.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16)
        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
        .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(header.array(), 0, 44);
    for (int i = 0; i < n; i++) {
      // 128 is the midpoint of unsigned 8-bit samples, meaning silence.
      out.write(128);
    }
    return out.toByteArray();
  }
}
