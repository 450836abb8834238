/*
 * Holds the state of the eDIS sheet and builds the HTML form page for eDIS and pledge requests.
 * The items LiveData is the shared row list: the item loader in this package posts it whole, and
 * the check and quantity listeners change one row and post it back. eDisModel receives the
 * finished page. postEDisForm and postEPledgeForm run the same steps: put the request fields in a
 * map, read an HTML asset, turn each field into a hidden input, write the page to a cache file,
 * read it back through a FileProvider URI and post it. An IOException along the way is printed,
 * and nothing is posted.
 */
package app.edis.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.EDis;
import in.bririlix.android.model.EDisItems;
import in.bririlix.android.model.EDisModel;
import in.bririlix.android.model.EPledge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/** EDisViewModel to create view model for eDis */
public final class EDisViewModel extends ViewModel {
    /**
     * Scope built from job combined with the IO dispatcher.
     */
    public final CoroutineScope scope;
    public final CompletableJob job;
    public final TradingApiClient repository;
    /**
     * Rows shown in the sheet: posted whole by the loader, then changed in place and posted again
     * by the check-box and quantity listeners.
     */
    public final MutableLiveData<List<EDisItems>> items;
    /**
     * Receives the page text built by either form method, wrapped as EDisModel(true, content).
     */
    public MutableLiveData<EDisModel> eDisModel;
    public final Context context;

    /**
     * The context is required and kept for asset access, the provider URI, the database lookups in
     * the loader and the API client.
     */
    public EDisViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new MutableLiveData<>();
        this.eDisModel = new MutableLiveData<>();
        this.job = CoroutineUtils.newJob(null, 1, null);
        this.scope = CoroutineUtils.newScope(this.job.plus(Dispatchers.getIO()));
        this.repository = new TradingApiClient(this.context);
    }

    /**
     * Static, so the view model is passed in explicitly, and a null viewModel throws before any
     * I/O. It builds the eDIS page and posts it to eDisModel, or prints the error and posts
     * nothing.
     */
    public static final void postEDisForm(
            EDisViewModel viewModel, Context context, EDis eDis, androidx.fragment.app.FragmentManager childFragmentManager) {
        Objects.requireNonNull(viewModel);
        // HashMap iteration order is not insertion order, so the four inputs can appear in any
        // order in the page. A null getter result prints as value="null", because %s turns null
        // into that text.
        HashMap data = kotlin.collections.MapsKt.hashMapOf(
                new kotlin.Pair<>("DPId", eDis.getDp_id()),
                new kotlin.Pair<>("ReqId", eDis.getRequest_id()),
                new kotlin.Pair<>("Version", eDis.getVersion()),
                new kotlin.Pair<>("TransDtls", eDis.getEncrypted_dtls()));

        File htmlFile;
        BufferedReader reader;
        try {
            // Both form methods write this same file name, so the file holds whichever page was
            // written last.
            htmlFile = new File(context.getExternalCacheDir(), "redirect.html");
            InputStream assetStream = context.getAssets().open("edis.html");
            Intrinsics.checkNotNullExpressionValue(assetStream, "context.assets.open(\"edis.html\")");
            Charset charset = kotlin.text.Charsets.UTF_8;
            Reader streamReader = new InputStreamReader(assetStream, charset);
            // An InputStreamReader is not a BufferedReader, so the asset reader is wrapped in an
            // 8192-char buffer before the whole template is read.
            reader = streamReader instanceof BufferedReader ? (BufferedReader) streamReader : new BufferedReader(streamReader, 8192);
        } catch (IOException openError) {
            openError.printStackTrace();

            return;
        }

        String html;
        try {
            html = CoroutineUtils.readText(reader);
        } catch (Throwable readError) {
            // On a read failure, the reader is closed with that failure passed along and the
            // failure is thrown again. An IOException at this point is printed, and the method
            // returns without posting.
            try {
                throw readError;
            } catch (Throwable rethrown) {
                try {
                    CoroutineUtils.closeFinally(reader, readError);
                    throw rethrown;
                } catch (IOException closeError) {
                    closeError.printStackTrace();

                    return;
                }
            }
        }

        try {
            // Closes the template reader after a successful read, before the page is assembled.
            CoroutineUtils.closeFinally(reader, null);
            ArrayList inputFields = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                String value = (String) entry.getValue();
                // Values are HTML-escaped so a quote or '<' cannot break the attribute, e.g. a"b
                // becomes a&quot;b. Keys go in unescaped.
                String field = String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\" />",
                        Arrays.copyOf(new Object[]{(String) entry.getKey(),
                                value != null ? TextUtils.htmlEncode(value) : null}, 2));
                Intrinsics.checkNotNullExpressionValue(field, "java.lang.String.format(format, *args)");
                inputFields.add(field);
            }
            String fields = TextUtils.join("\n", inputFields);
            Intrinsics.checkNotNullExpressionValue(fields, "TextUtils.join(\"\\n\", inputFields)");
            // The template, the {{fields}} marker and the newline-joined tags are passed to
            // CoroutineUtils.replace. Its result is the text that is logged, written and posted.
            String page = CoroutineUtils.replace(html, "{{fields}}", fields, false, 4);
            Log.d("htmlTag", page);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = page.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            // try-with-resources closes the stream even if write throws, and the IOException then
            // reaches the outer catch.
            try (FileOutputStream outputStream = new FileOutputStream(htmlFile)) {
                outputStream.write(bytes);
            }
            // The cache file is turned into a content URI and read back through the content
            // resolver. The posted text is therefore the file's content as read back, decoded as
            // UTF-8 like it was encoded.
            Uri uri = FileProvider.getUriForFile(context, "com.rudra.mudra.provider", htmlFile);
            Intrinsics.checkNotNull(context);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Intrinsics.checkNotNull(inputStream);
            Intrinsics.checkNotNullExpressionValue(inputStream, "context!!.contentResolver.openInputStream(uri)!!");
            String content;
            try (InputStreamReader contentReader = new InputStreamReader(inputStream, charset)) {
                content = CoroutineUtils.readText(contentReader);
            }
            // postValue allows this to run off the main thread; observers receive the page on the
            // main thread.
            viewModel.eDisModel.postValue(new EDisModel(true, content));
        } catch (IOException writeError) {
            writeError.printStackTrace();
        }
    }

    /**
     * Same steps as postEDisForm, but with the pledge fields and the epledge.html asset.
     */
    public static final void postEPledgeForm(EDisViewModel viewModel, Context context, EPledge ePledge) {
        Objects.requireNonNull(viewModel);
        // Keys here are lower-case (dpid, reqid, version, pledgedtls), unlike the eDIS form's
        // keys.
        HashMap data = kotlin.collections.MapsKt.hashMapOf(
                new kotlin.Pair<>("dpid", ePledge.getDpid()),
                new kotlin.Pair<>("reqid", ePledge.getReqid()),
                new kotlin.Pair<>("version", ePledge.getVersion()),
                new kotlin.Pair<>("pledgedtls", ePledge.getPledgedtls()));

        File htmlFile;
        BufferedReader reader;
        try {
            // Same redirect.html as the eDIS form, so a later call of either method overwrites it.
            htmlFile = new File(context.getExternalCacheDir(), "redirect.html");
            InputStream assetStream = context.getAssets().open("epledge.html");
            Intrinsics.checkNotNullExpressionValue(assetStream, "context.assets.open(\"epledge.html\")");
            Charset charset = kotlin.text.Charsets.UTF_8;
            Reader streamReader = new InputStreamReader(assetStream, charset);
            reader = streamReader instanceof BufferedReader ? (BufferedReader) streamReader : new BufferedReader(streamReader, 8192);
        } catch (IOException openError) {
            openError.printStackTrace();

            return;
        }

        String html;
        try {
            html = CoroutineUtils.readText(reader);
        } catch (Throwable readError) {
            try {
                // As in the eDIS form, a read failure closes the reader and is thrown again; an
                // IOException is printed and nothing is posted.
                throw readError;
            } catch (Throwable rethrown) {
                try {
                    CoroutineUtils.closeFinally(reader, readError);
                    throw rethrown;
                } catch (IOException closeError) {
                    closeError.printStackTrace();

                    return;
                }
            }
        }

        try {
            CoroutineUtils.closeFinally(reader, null);
            ArrayList inputFields = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                String value = (String) entry.getValue();
                // Values are HTML-escaped as in the eDIS form, and a null value prints as the text
                // null.
                String field = String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\" />",
                        Arrays.copyOf(new Object[]{(String) entry.getKey(),
                                value != null ? TextUtils.htmlEncode(value) : null}, 2));
                Intrinsics.checkNotNullExpressionValue(field, "java.lang.String.format(format, *args)");
                inputFields.add(field);
            }
            String fields = TextUtils.join("\n", inputFields);
            Intrinsics.checkNotNullExpressionValue(fields, "TextUtils.join(\"\\n\", inputFields)");
            String page = CoroutineUtils.replace(html, "{{fields}}", fields, false, 4);
            Log.d("htmlTag", page);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = page.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            try (FileOutputStream outputStream = new FileOutputStream(htmlFile)) {
                outputStream.write(bytes);
            }
            Uri uri = FileProvider.getUriForFile(context, "com.rudra.mudra.provider", htmlFile);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Intrinsics.checkNotNull(inputStream);
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.contentResolver.openInputStream(uri)!!");
            String content;
            try (InputStreamReader contentReader = new InputStreamReader(inputStream, charset)) {
                content = CoroutineUtils.readText(contentReader);
            }
            // Posted under the same eDisModel as the eDIS page, so observers cannot tell the two
            // kinds apart from the model alone.
            viewModel.eDisModel.postValue(new EDisModel(true, content));
        } catch (IOException writeError) {
            writeError.printStackTrace();
        }
    }
}
