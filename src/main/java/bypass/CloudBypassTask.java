/*
 * Puts the host's video URL into the helper page's form and submits it, then schedules a
 * CloudBypassPollingTask two seconds later on the host handler.
 */
package bypass;

import android.webkit.ValueCallback;

import org.json.JSONObject;

import app.ui2.ValueCallbackHandler;

/**
 * Types the link into the helper site's first text field, submits its form, then starts polling
 * for the download link.
 */
public final class CloudBypassTask implements Runnable {
    /**
     * %s gets a JSON-quoted string, which is also a valid JavaScript literal, so quotes in the URL
     * cannot break the script.
     */
    public static final String FILL_SCRIPT = "(function(){var i=document.querySelector('input[type=url],input[type=text],input:not([type])');"
            + "if(!i)return 'no field';i.value=%s;i.dispatchEvent(new Event('input',{bubbles:true}));"
            + "var b=(i.form||document).querySelector('button[type=submit],input[type=submit],button');"
            + "if(b)b.click();else if(i.form)i.form.submit();return 'submitted';})()";
    public final Object owner;

    public CloudBypassTask(CloudBypassWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CloudBypassWebViewClient client = (CloudBypassWebViewClient) owner;
        // logMode 3 sends the result ("no field" or "submitted") to a handler owned by this task,
        // other non-negative modes to one owned by the client; negative modes drop it.
        ValueCallback<String> log = client.logMode == 3 ? new ValueCallbackHandler(this, 3)
                : client.logMode < 0 ? null : new ValueCallbackHandler(client, client.logMode);
        client.host.binding.webView.evaluateJavascript(String.format(FILL_SCRIPT, JSONObject.quote(client.host.videoUrl)), log);
        client.host.handler.postDelayed(new CloudBypassPollingTask(client), 2000);
    }
}
