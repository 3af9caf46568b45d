// Stand-in for the Aliyun SLS Android producer's LogProducerClient: instead of sending to the log
// service, it appends each log's contents as one JSON line to a file in the app's files folder.
package com.aliyun.sls.android.producer;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class LogProducerClient {
    /** The file, in the app's files folder, that receives one JSON line per log. */
    public static final String FILE_NAME = "sls_log.jsonl";

    private final File file;

    public LogProducerClient(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    /** flush is accepted as the real client's; every line is written at once. */
    public LogProducerResult addLog(Log log, int flush) {
        String line = new JSONObject(log.getContent()).toString();
        synchronized (LogProducerClient.class) {
            file.getParentFile().mkdirs();
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                out.write(line);
                out.write('\n');
            } catch (IOException e) {
                return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
            }
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
