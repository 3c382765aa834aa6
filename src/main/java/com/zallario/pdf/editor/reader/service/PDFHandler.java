/*
 * Runs one remote PDF operation (compress, merge, split or watermark) through a web API and saves
 * the result to shared storage. A public operation method stores its inputs in fields and calls
 * authAPI, and each step's success handler starts the next one. Auth yields a token, start yields
 * a task and a server, files upload one by one, process runs the tool, and download hands the
 * bytes to convertBytesToPDF. SyncHttpClient runs each request and its handler on the calling
 * thread, so the whole chain nests inside the first call and blocks it. Since all steps share the
 * instance fields, one instance serves one operation at a time.
 */
package com.zallario.pdf.editor.reader.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.zallario.pdf.editor.reader.App;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PDFHandler {

    private final String LOG_TAG = "IlovePDFapi";

    /** A base URL ending in "/" that every call goes to instead of the API's hosts. */
    public static final String SERVER_PROPERTY = "ilovepdf.server";

    /**
     * Sent as public_key by every operation method when it starts the chain.
     */
    private final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
    private final String SECRET_KEY = "YOUR_SECRET_KEY";

    private Context context;
    /**
     * Per-operation inputs written by the public methods and read during the chain. A null
     * fileName selects a generated output name, and the split and watermark values are read only
     * for their own tools.
     */
    private String tool, fileName, splittingType, range, compressLevel, watermarkText, watermarkRotation, watermarkFontSize, watermarkTransparency;
    /**
     * Server-side names of the files uploaded so far; its size is also the index of the next file
     * to upload.
     */
    private List<CustomFile> customFiles;
    /**
     * Local inputs in upload order. The list must hold at least one file, since startAPI uploads
     * index 0 first.
     */
    private List<File> filesToWorkWith;

    private IPDFCallback ipdfCallback;

    public PDFHandler(Context context) {
        this.context = context;
    }

    /**
     * Writes the downloaded bytes under Documents/PDF Manager on external storage and asks the
     * media scanner to index the file. Each call takes and advances the app-wide conversion
     * counter, whose value appears in generated names.
     */
    private void convertBytesToPDF(byte[] fileArray) throws IOException {
        App app = App.getInstance();
        int id = app.getIdConversion();
        app.setIdConversion(id + 1);
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "Documents" + File.separator + "PDF Manager";
        String filePath;
        // Example: input report.pdf with tool compress and counter 7 gives /report_compress7.pdf,
        // since the last four characters, such as .pdf, are dropped. A given fileName is used as
        // is, with .pdf appended.
        if (fileName == null)
            filePath = File.separator + filesToWorkWith.get(0).getName().substring(0, filesToWorkWith.get(0).getName().length() - 4) + "_" + tool + id + ".pdf";
        else
            filePath = File.separator + fileName + ".pdf";
        // A split into several parts comes as a ZIP of PDFs, saved under its own extension.
        if (fileArray.length > 1 && fileArray[0] == 'P' && fileArray[1] == 'K')
            filePath = filePath.substring(0, filePath.length() - 4) + ".zip";
        // If the directory still cannot be made, opening the stream fails and the IOException goes
        // to the caller.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The exception is rethrown so the download handler reports failure through the callback.
        try (FileOutputStream fos = new FileOutputStream(dirPath + filePath)) {
            fos.write(fileArray);
            Log.d("realRutita",dirPath + filePath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dirPath + filePath))));
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    // Download the processed files.
    private void downloadPDFfromAPI(final String server, final String task, final String token) {
        // Fetches the task's output with the bearer token. Both a failed request and a failed save
        // end in onFailure, and a saved file ends in onSuccess.
        RequestParams rp = new RequestParams(); // (optional) - used for setting GET or POST parameters

        SyncHttpClient client = new SyncHttpClient();
        client.addHeader("Authorization", "Bearer " + token);

        // Without the override property, this request goes to the server named by the start step
        // rather than the fixed API host, as upload and process do too.
        client.get(System.getProperty(SERVER_PROPERTY, "https://" + server + "/") + "v1/download/" + task, rp, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Log.d(LOG_TAG, "download success");
                try {
                    convertBytesToPDF(response);
                    ipdfCallback.onSuccess();
                } catch (IOException e) {
                    e.printStackTrace();
                    ipdfCallback.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d(LOG_TAG, "download failure");
                ipdfCallback.onFailure();
            }


        });
    }

    /**
     * Asks the server to run the tool on all uploaded files, listing each as server_filename and
     * filename in upload order, which matches filesToWorkWith. On success it moves on to download.
     */
    private void processAPI(final String server, final String task, final String token) {
        List mapList = new ArrayList();
        for (CustomFile customFile : customFiles) {
            Map map = new HashMap<String, String>();
            map.put("server_filename", customFile.getServerFilename());
            map.put("filename", customFile.getFilename());
            mapList.add(map);
        }

        RequestParams rp = new RequestParams(); // (optional) - used for setting GET or POST parameters
        rp.add("task", task);
        rp.add("tool", tool);
        rp.put("files", mapList);

        // The split mode also names the parameter that carries the range: splitMode ranges with
        // range 1-3 sends split_mode=ranges and ranges=1-3.
        if (tool.equals("split")) {
            rp.add("split_mode", splittingType);
            rp.add(splittingType, range);
        }
        if (tool.equals("compress")) {
            rp.add("compression_level", compressLevel);
        }
        // Watermarks are always text and vertically centred; the other settings pass through as
        // the given strings.
        if (tool.equals("watermark")) {
            rp.add("mode", "text");
            rp.add("text", watermarkText);
            rp.add("rotation", watermarkRotation);
            rp.add("font_size", watermarkFontSize);
            rp.add("transparency", watermarkTransparency);
            rp.add("vertical_position", "middle");
        }

        SyncHttpClient client = new SyncHttpClient();
        client.addHeader("Authorization", "Bearer " + token);

        client.post(System.getProperty(SERVER_PROPERTY, "https://" + server + "/") + "v1/process", rp, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Log.d(LOG_TAG, "process success");
                downloadPDFfromAPI(server, task, token);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d(LOG_TAG, "process failure");
                e.printStackTrace();
                ipdfCallback.onFailure();

            }

        });
    }

    // Upload files.
    private void uploadAPI(final String server, final String task, final String token, final File f) {
        // Uploads one file and, on success, records its server name and either uploads the next
        // file or, once all are uploaded, starts processing. Example with three files: after the
        // first upload the list holds 1 entry, so file 1 goes next; after the third it holds 3,
        // and processAPI runs.
        RequestParams rp = new RequestParams(); // (optional) - used for setting GET or POST parameters
        rp.add("task", task);

        // A missing file ends the chain here with onFailure, before any request is sent.
        try {
            rp.put("file", f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ipdfCallback.onFailure();
            return;
        }

        SyncHttpClient client = new SyncHttpClient();
        client.addHeader("Authorization", "Bearer " + token);

        client.post(System.getProperty(SERVER_PROPERTY, "https://" + server + "/") + "v1/upload", rp, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                try {
                    JSONObject object = new JSONObject(new String(response));
                    String serverFilename = object.getString("server_filename");
                    Log.d(LOG_TAG, "upload OK");
                    Log.d(LOG_TAG, serverFilename);

                    CustomFile customFile = new CustomFile();
                    customFile.setServerFilename(serverFilename);
                    customFile.setFilename(f.getName());

                    customFiles.add(customFile);

                    if (customFiles.size() != filesToWorkWith.size())
                        uploadAPI(server, task, token, filesToWorkWith.get(customFiles.size()));
                    else
                        processAPI(server, task, token);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d(LOG_TAG, "upload Fail");
                ipdfCallback.onFailure();

            }
        });
    }


    // Get a new start path by passing tool name in parameter.
    private void startAPI(final String token) {
        // Opens a task for the current tool on the fixed API host and reads the server and task id
        // the remaining steps must use. It then uploads the first file, because customFiles is
        // still empty at this point.
        RequestParams rp = new RequestParams(); // (optional) - used for setting GET or POST parameters


        SyncHttpClient client = new SyncHttpClient();
        client.addHeader("Authorization", "Bearer " + token);
        client.get(System.getProperty(SERVER_PROPERTY, "https://api.ilovepdf.com/") + "v1/start/" + tool, rp, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                try {
                    Log.d(LOG_TAG, "start OK");
                    JSONObject object = new JSONObject(new String(response));

                    String server = object.getString("server");
                    String task = object.getString("task");
                    uploadAPI(server, task, token, filesToWorkWith.get(customFiles.size()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d(LOG_TAG, "start Fail");
                ipdfCallback.onFailure();

            }
        });

    }

    // Request an authentication token using the public key
    public void authAPI(String apiKey) {
        // Exchanges the public key for a bearer token, then starts the task. It reads the tool,
        // files and callback from the fields, so those must be set first, as the operation methods
        // do.
        RequestParams rp = new RequestParams();
        rp.add("public_key", apiKey);

        SyncHttpClient client = new SyncHttpClient();

        client.post(System.getProperty(SERVER_PROPERTY, "https://api.ilovepdf.com/") + "v1/auth", rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                try {
                    Log.d(LOG_TAG, "auth OK");
                    JSONObject object = new JSONObject(new String(response));
                    String token = object.getString("token");
                    startAPI(token);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d(LOG_TAG, "auth FAIL");
                ipdfCallback.onFailure();

            }
        });

    }


    /**
     * Sets up a compression at the recommended level and starts the chain; fileName may be null to
     * get a generated name.
     */
    public void compressPDF(String fileName, List<File> filesToWorkWith, IPDFCallback ipdfCallback) {
        tool = "compress";
        compressLevel = "recommended";
        this.filesToWorkWith = filesToWorkWith;
        this.ipdfCallback = ipdfCallback;
        // A fresh list is required, because its size decides which file uploads next.
        customFiles = new ArrayList<CustomFile>();
        this.fileName = fileName;
        authAPI(PUBLIC_KEY);
    }

    /**
     * Uploads the files in list order and asks for a merge into one output.
     */
    public void mergePDF(String fileName, List<File> filesToWorkWith, IPDFCallback ipdfCallback) {
        tool = "merge";
        this.filesToWorkWith = filesToWorkWith;
        this.ipdfCallback = ipdfCallback;
        customFiles = new ArrayList<CustomFile>();
        this.fileName = fileName;
        authAPI(PUBLIC_KEY);
    }

    /**
     * splitMode names both the mode and the range parameter; the result is saved as .zip when the
     * server returns a ZIP.
     */
    public void splitPDF(String fileName, String splitMode, String range, List<File> filesToWorkWith, IPDFCallback ipdfCallback) {
        tool = "split";
        this.filesToWorkWith = filesToWorkWith;
        splittingType = splitMode;
        this.range = range;
        this.ipdfCallback = ipdfCallback;
        customFiles = new ArrayList<CustomFile>();
        this.fileName = fileName;
        authAPI(PUBLIC_KEY);
    }

    /**
     * All watermark settings are strings passed unchanged to the process step.
     */
    public void watermarkPDF(String fileName, String watermarkText, String watermarkRotation, String watermarkFontSize,String watermarkTransparency, List<File> filesToWorkWith, IPDFCallback ipdfCallback) {
        tool = "watermark";
        this.watermarkText = watermarkText;
        this.watermarkRotation = watermarkRotation;
        this.watermarkFontSize = watermarkFontSize;
        this.watermarkTransparency = watermarkTransparency;
        this.filesToWorkWith = filesToWorkWith;
        this.ipdfCallback = ipdfCallback;
        customFiles = new ArrayList<CustomFile>();
        this.fileName = fileName;
        authAPI(PUBLIC_KEY);
    }

}
