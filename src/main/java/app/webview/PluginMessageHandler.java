/*
 * Serves Flutter BasicMessageChannel calls for a URL launcher, and handlerIndex fixes which
 * UrlLauncher operation one instance runs. Each message is an ArrayList of positional arguments.
 * The handler unpacks them and calls the api. It then replies with a one-element list holding the
 * result, or with whatever W2_2.b builds from the throwable if the call fails.
 */
package app.webview;

import android.content.Intent;

import N4.UrlLauncher;
import N4.a_2;
import N4.e_2;

import app.camera.util.W2_2;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Map;

public final class PluginMessageHandler implements BasicMessageChannel.MessageHandler {

    public final int handlerIndex;
    public final UrlLauncher api;

    public PluginMessageHandler(UrlLauncher api, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.api = api;
    }

    @Override // BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Object result;
        // Indices 0 to 3 select canLaunchUrl, launchUrl, openUrlInApp and supportsCustomTabs; any
        // other value runs the close branch.
        switch (this.handlerIndex) {
            case 0: {
                // add(0, x) on the empty list yields the one-element reply [x].
                ArrayList list = new ArrayList();
                // Casts run outside the try, so a malformed message throws from onMessage instead
                // of producing an error reply.
                String url = (String) ((ArrayList) message).get(0);
                try {
                    list.add(0, api.canLaunchUrl(url));
                    result = list;
                } catch (Throwable th) {
                    result = W2_2.b(th);
                }
                reply.reply(result);
                break;
            }
            case 1: {
                ArrayList list = new ArrayList();
                // Arguments are read by position: 0 is the url, 1 the map, 2 the Boolean; a
                // shorter list throws IndexOutOfBoundsException before the try.
                ArrayList arguments = (ArrayList) message;
                String url = (String) arguments.get(0);
                Map text = (Map) arguments.get(1);
                Boolean modifyOnly = (Boolean) arguments.get(2);
                try {
                    list.add(0, api.launchUrl(url, text, modifyOnly));
                    result = list;
                } catch (Throwable th) {
                    result = W2_2.b(th);
                }
                reply.reply(result);
                break;
            }
            case 2: {
                ArrayList list = new ArrayList();
                ArrayList arguments = (ArrayList) message;
                // Positions 0 to 3 carry the path, the Boolean, an e_2 and an a_2, passed to
                // openUrlInApp in that order.
                String path = (String) arguments.get(0);
                Boolean option = (Boolean) arguments.get(1);
                e_2 config = (e_2) arguments.get(2);
                a_2 count = (a_2) arguments.get(3);
                try {
                    list.add(0, api.openUrlInApp(path, option, config, count));
                    result = list;
                } catch (Throwable th) {
                    result = W2_2.b(th);
                }
                reply.reply(result);
                break;
            }
            case 3: {
                ArrayList list = new ArrayList();
                try {
                    // Reads no arguments, so the message content is ignored.
                    list.add(0, api.supportsCustomTabs());
                    result = list;
                } catch (Throwable th) {
                    result = W2_2.b(th);
                }
                reply.reply(result);
                break;
            }
            default: {
                ArrayList list = new ArrayList();
                try {
                    // getClass() throws NullPointerException when api is null, and the catch turns
                    // that into an error reply.
                    api.getClass();
                    // Broadcasts the literal action "close action" from the api's application
                    // context, then replies with [null] because there is no return value.
                    Intent intent = new Intent("close action");
                    api.applicationContext.sendBroadcast(intent);
                    list.add(0, null);
                    result = list;
                } catch (Throwable th) {
                    result = W2_2.b(th);
                }
                reply.reply(result);
                break;
            }
        }
    }
}
