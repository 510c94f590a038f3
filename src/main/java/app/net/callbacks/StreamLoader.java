/*
 * Starts playback for one tapped entry. loadStream copies the entry's fields into the loader, then
 * either runs ResponseIntentTask at once or shows the loading dialog and starts a chain of Hop
 * callbacks. Each Hop is an OkHttp callback: intermediate hops call get() again from OkHttp's
 * thread with the next URL, and the last hop posts ResponseIntentTask to the main thread. Every
 * failure becomes a toast Runnable posted through uiHandler, chosen per hop, so each step reports
 * its own message. The loader's fields are the state the final hop reads, so they are set before
 * the first request.
 */
package app.net.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Resolves a content entry's stream URL and hands it to ResponseIntentTask. A type 0 entry holds
 * the stream itself; types 1 to 4 reach it through 1, 3, 3 and 2 GETs, each answering
 * {"url": ...} with the next URL, the last one with the stream.
 */
public class StreamLoader {
    public final Context context;
    public final ProgressDialog loadingDialog;
    /**
     * Copied from the entry by loadStream. The last hop reads itemId, name and vpn when the chain
     * ends, so a second loadStream on the same loader before then changes what it passes on.
     */
    public int launchMode;
    public JSONObject playerData;
    public int itemId;
    public String name;
    public String vpn;

    /** One client for every load, so that taps share its connections and threads. */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .hostnameVerifier(SystemHostnameVerifier.INSTANCE).build();
    /**
     * Main-thread handler: OkHttp calls back on its own threads, so every toast and the final task
     * go through here.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public StreamLoader(Context context) {
        this.context = context;
        // Every error toast dismisses the dialog, so it exists even where it is never shown.
        this.loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
    }

    public void loadStream(JSONObject entry) {
        try {
            // getInt and getString throw when "type" or "url" is missing or of the wrong kind,
            // which lands in the catch below with the refresh toast; the other fields use opt
            // getters and fall back to defaults.
            int type = entry.getInt("type");
            String url = entry.getString("url");
            itemId = entry.optInt("id");
            name = entry.optString("name");
            vpn = entry.optString("vpn");
            launchMode = entry.optInt("mode");
            playerData = entry.optJSONObject("pData");
            // Worked case: type 3 starts ThirdCallback, whose next() makes Inner, whose next()
            // makes Deep, so three GETs run before Deep's inherited next() posts the stream.
            Hop first;
            switch (type) {
                case 0:
                    // Type 0 neither shows the dialog nor posts: the task runs on the caller's
                    // thread.
                    new ResponseIntentTask(this, url, itemId, name, vpn).run();
                    return;
                case 1: first = new FirstCallback(this); break;
                case 2: first = new SecondCallback(this); break;
                case 3: first = new ThirdCallback(this); break;
                case 4: first = new FourthCallback(this); break;
                default:
                    // An unknown type is rejected before the dialog is shown.
                    uiHandler.post(new RefreshErrorToast(this));
                    return;
            }
            // Shown before the request starts, so it is already up when any callback can post.
            loadingDialog.show();
            get(url, first);
        } catch (Exception e) {
            uiHandler.post(new RefreshErrorToast(this));
        }
    }

    /**
     * Builds and enqueues a GET; OkHttp calls the hop back on a background thread with either the
     * response or an IOException.
     */
    public void get(String url, Hop hop) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            hop.onFailure(null, new IOException(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(hop);
    }

    /**
     * One GET of a chain. The answer's "url" goes to next(); a failed request, an HTTP error
     * status or an unreadable answer posts the toast that the callback names.
     */
    public abstract static class Hop implements Callback {
        public final StreamLoader loader;

        Hop(StreamLoader loader) {
            this.loader = loader;
        }

        /**
         * Each concrete hop must name its HTTP-error toast; failed and unreadable fall back to it
         * unless they are overridden.
         */
        abstract Runnable serverError();

        Runnable failed(Exception e) {
            return serverError();
        }

        Runnable unreadable(Exception e) {
            return serverError();
        }

        /** The last hop hands the stream on; earlier ones override this with their next GET. */
        void next(String url) {
            loader.uiHandler.post(new ResponseIntentTask(loader, url, loader.itemId, loader.name, loader.vpn));
        }

        @Override
        public void onFailure(Call call, IOException e) {
            loader.uiHandler.post(failed(e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            // try-with-resources closes the body on every path, including the early return on an
            // error status.
            try (ResponseBody body = response.body()) {
                // isSuccessful covers 200 to 299; any other status skips parsing.
                if (!response.isSuccessful()) {
                    loader.uiHandler.post(serverError());
                    return;
                }
                String url;
                try {
                    // Text that is not a JSON object throws here. A missing "url" key does not
                    // throw, and passes optString's default on to next().
                    url = new JSONObject(body.string()).optString("url");
                } catch (Exception e) {
                    loader.uiHandler.post(unreadable(e));
                    return;
                }
                // Runs on OkHttp's thread outside the inner try, so an exception thrown by next()
                // is not turned into a toast here.
                next(url);
            }
        }
    }

    /**
     * Type 1: a single GET whose answer is already the stream. A failed request or an unreadable
     * answer shows ExceptionToast with the exception; an HTTP error shows ServerErrorToast.
     */
    public static class FirstCallback extends Hop {
        /**
         * Same object as loader, kept under its own name.
         */
        public final StreamLoader owner;

        FirstCallback(StreamLoader owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        Runnable serverError() {
            return new ServerErrorToast(this);
        }

        @Override
        Runnable failed(Exception e) {
            return new ExceptionToast(this, e);
        }

        @Override
        Runnable unreadable(Exception e) {
            return new ExceptionToast(this, e);
        }
    }

    /**
     * First of type 2's three GETs. An unreadable answer shows GenericErrorToast; an HTTP error or
     * a failed request shows OuterServerErrorToast.
     */
    public static class SecondCallback extends Hop {
        public final StreamLoader owner;

        SecondCallback(StreamLoader owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        Runnable serverError() {
            return new OuterServerErrorToast(this);
        }

        @Override
        Runnable unreadable(Exception e) {
            return new GenericErrorToast(this);
        }

        @Override
        void next(String url) {
            // Called on OkHttp's thread; the next request is enqueued directly, with this hop as
            // Inner's owner.
            owner.get(url, new Inner(this));
        }

        /**
         * Second GET of type 2; every failure here shows NestedServerErrorToast.
         */
        public static class Inner extends Hop {
            public final SecondCallback owner;

            Inner(SecondCallback owner) {
                // owner.owner is the StreamLoader, so loader stays the same object through the
                // whole chain.
                super(owner.owner);
                this.owner = owner;
            }

            @Override
            Runnable serverError() {
                return new NestedServerErrorToast(this);
            }

            @Override
            void next(String url) {
                loader.get(url, new Deep(this));
            }

            /**
             * Third and last GET of type 2. It keeps Hop's next(), which posts the stream task. A
             * failed request shows DeepServerErrorToast; an HTTP error or an unreadable answer
             * shows DeepServerErrorToastAlt.
             */
            public static class Deep extends Hop {
                public final Inner owner;

                Deep(Inner owner) {
                    super(owner.loader);
                    this.owner = owner;
                }

                @Override
                Runnable serverError() {
                    return new DeepServerErrorToastAlt(this);
                }

                @Override
                Runnable failed(Exception e) {
                    return new DeepServerErrorToast(this);
                }
            }
        }
    }

    /**
     * First of type 3's three GETs, built like type 2 but with its own toasts. An unreadable
     * answer here shows OuterGenericErrorToast; the other failures show OuterServerErrorToastB.
     */
    public static class ThirdCallback extends Hop {
        public final StreamLoader owner;

        ThirdCallback(StreamLoader owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        Runnable serverError() {
            return new OuterServerErrorToastB(this);
        }

        @Override
        Runnable unreadable(Exception e) {
            return new OuterGenericErrorToast(this);
        }

        @Override
        void next(String url) {
            owner.get(url, new Inner(this));
        }

        /**
         * Second GET of type 3; all of its failures show NestedServerErrorToastB.
         */
        public static class Inner extends Hop {
            public final ThirdCallback owner;

            Inner(ThirdCallback owner) {
                super(owner.owner);
                this.owner = owner;
            }

            @Override
            Runnable serverError() {
                return new NestedServerErrorToastB(this);
            }

            @Override
            void next(String url) {
                loader.get(url, new Deep(this));
            }

            /**
             * Last GET of type 3, which posts the stream task; all of its failures show
             * DeepServerErrorToastB.
             */
            public static class Deep extends Hop {
                public final Inner owner;

                Deep(Inner owner) {
                    super(owner.loader);
                    this.owner = owner;
                }

                @Override
                Runnable serverError() {
                    return new DeepServerErrorToastB(this);
                }
            }
        }
    }

    /**
     * First of type 4's two GETs; every failure here shows OuterServerErrorToastC.
     */
    public static class FourthCallback extends Hop {
        public final StreamLoader owner;

        FourthCallback(StreamLoader owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        Runnable serverError() {
            return new OuterServerErrorToastC(this);
        }

        @Override
        void next(String url) {
            owner.get(url, new Inner(this));
        }

        /**
         * Last GET of type 4, which posts the stream task. A failed request shows
         * NestedServerErrorToastC; an HTTP error or an unreadable answer shows
         * NestedServerErrorToastD.
         */
        public static class Inner extends Hop {
            public final FourthCallback owner;

            Inner(FourthCallback owner) {
                super(owner.owner);
                this.owner = owner;
            }

            @Override
            Runnable serverError() {
                return new NestedServerErrorToastD(this);
            }

            @Override
            Runnable failed(Exception e) {
                return new NestedServerErrorToastC(this);
            }
        }
    }
}
