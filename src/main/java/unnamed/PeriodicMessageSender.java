/*
 * Drives PeriodicTask on a daemon Timer so the handler receives a message with code messageWhat
 * every interval seconds.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer main class which would send periodic messages.
 */
public class PeriodicMessageSender {
	Timer timer = null;
	Handler handler = null;
    TimerTask task = new PeriodicTask(this);
	int messageWhat;
    
    public PeriodicMessageSender( Handler handler, int messageWhat, int interval ) {
    	this.handler = handler;
    	this.messageWhat = messageWhat;
    	
    	timer = new Timer( true );
    	// The first message goes out at once. interval must be positive, or schedule throws.
    	timer.schedule( task, 0, 1000 * interval );
    }
}
