package app.task;

import okhttp3.internal.Util;

// Runs the task with the current thread renamed to the task's name, then restores the old name.
public abstract class NamedRunnable implements Runnable{
   protected final String threadName;

   public NamedRunnable(String format, Object... args) {
      this.threadName = Util.format(format, args);
   }

   protected abstract void doWork();

   @Override
   public final void run() {
      String oldName = Thread.currentThread().getName();
      Thread.currentThread().setName(this.threadName);

      try {
         this.doWork();
      } finally {
         // Restored in finally, so a reused thread gets its old name back even when doWork throws.
         Thread.currentThread().setName(oldName);
      }

   }
}
