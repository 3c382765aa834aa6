/*
 * Replacement of the iLovePDF REST API (api.ilovepdf.com and the servers it assigns), which can't
 * be had here: on 127.0.0.1 it answers POST /v1/auth (public_key) with {"token"} for the public key
 * it was given, and, with that token as a Bearer header, GET /v1/start/{tool} with {"server",
 * "task"}, POST /v1/upload (task, file) with {"server_filename"}, POST /v1/process (task, tool,
 * files[i][server_filename], the tool's settings) with the task's summary, and GET
 * /v1/download/{task} with the result. PDFBox does the work: compress re-saves compressed, merge
 * joins the files in order, split cuts by split_mode (ranges, fixed_range or remove_pages) and its
 * range (several outputs come as a ZIP of PDFs), watermark stamps the text in the middle of every
 * page with the given rotation, font_size and transparency (100 is opaque). Other keys and tokens
 * get 401, incomplete requests 400. Set the system property PDFHandler.SERVER_PROPERTY to
 * getBaseUrl() to point PDFHandler at it.
 */
package ilovepdf.server;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import localserver.StubHttpServer;

/**
 * Keeps issued tokens, each task's uploads and each task's result in memory, so a client must
 * authenticate, start a task, upload, process and then download against the same instance. PDFBox
 * does the work here rather than the remote service.
 */
public class ILovePdfServer extends StubHttpServer {
    private static final List<String> TOOLS = Arrays.asList("compress", "merge", "split", "watermark");

    private final String publicKey;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Map<String, byte[]>> uploads = new HashMap<>();
    private final Map<String, byte[]> results = new HashMap<>();

    public ILovePdfServer(int port, String publicKey) throws IOException {
        super(port);
        this.publicKey = publicKey;
    }

    @Override
    protected void handle(Request request) {
        String task = request.field("task");
        if (request.path.equals("/v1/auth") && "POST".equals(request.method)) {
            if (publicKey.equals(request.field("public_key"))) {
                String token = "token-" + UUID.randomUUID();
                tokens.add(token);
                request.reply(200, Map.of("token", token));
            } else {
                request.reply(401, Map.of("error", Map.of("message", "Wrong public key")));
            }
        } else if (!tokens.contains(String.valueOf(request.header("Authorization")).replace("Bearer ", ""))) {
            request.reply(401, Map.of("error", Map.of("message", "Unauthorized")));
        } else if (request.path.startsWith("/v1/start/") && "GET".equals(request.method)) {
            if (TOOLS.contains(request.path.substring(10))) {
                task = UUID.randomUUID().toString();
                uploads.put(task, new LinkedHashMap<>());
                request.reply(200, Map.of("server", getBaseUrl().replace("http://", "").replace("/", ""), "task", task));
            }
        } else if (request.path.equals("/v1/upload") && "POST".equals(request.method)) {
            if (!uploads.containsKey(task) || request.file("file") == null) {
                request.reply(400, Map.of("error", Map.of("message", "No task or no file")));
            } else {
                String serverFilename = UUID.randomUUID() + ".pdf";
                uploads.get(task).put(serverFilename, request.file("file"));
                request.reply(200, Map.of("server_filename", serverFilename));
            }
        } else if (request.path.equals("/v1/process") && "POST".equals(request.method)) {
            List<PDDocument> files = new ArrayList<>();
            try {
                for (int i = 0; uploads.containsKey(task) && request.field("files[" + i + "][server_filename]") != null; i++) {
                    byte[] file = uploads.get(task).get(request.field("files[" + i + "][server_filename]"));
                    files.add(Loader.loadPDF(file == null ? new byte[0] : file));
                }
                if (files.isEmpty() || !TOOLS.contains(request.field("tool"))) {
                    request.reply(400, Map.of("error", Map.of("message", "No files or no tool")));
                    return;
                }
                results.put(task, process(request, files));
                // The summary always reports one output file named after the tool with ".pdf",
                // even when split returns a ZIP of several PDFs. The real API reports the actual
                // number of outputs and a ".zip" name in that case.
                request.reply(200, Map.of("download_filename", request.field("tool") + ".pdf",
                        "output_filenumber", 1, "status", "TaskSuccess"));
            } catch (IOException e) {
                request.reply(400, Map.of("error", Map.of("message", String.valueOf(e))));
            } finally {
                for (PDDocument file : files) {
                    try {
                        file.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else if (request.path.startsWith("/v1/download/") && "GET".equals(request.method)) {
            byte[] result = results.get(request.path.substring(13));
            if (result != null) {
                boolean zip = result[0] == 'P' && result[1] == 'K';
                request.replyBytes(200, result, zip ? "application/zip" : "application/pdf");
            }
        }
    }

    /** The tool's result: one PDF, or a ZIP of PDFs when split gives several. */
    private byte[] process(Request request, List<PDDocument> files) throws IOException {
        PDDocument first = files.get(0);
        switch (request.field("tool")) {
            case "merge":
                try (PDDocument merged = new PDDocument()) {
                    for (PDDocument file : files) {
                        new PDFMergerUtility().appendDocument(merged, file);
                    }
                    return save(merged);
                }
            case "split":
                List<byte[]> parts = new ArrayList<>();
                for (List<Integer> pages : split(request.field("split_mode"), request.field(request.field("split_mode")), first.getNumberOfPages())) {
                    try (PDDocument part = new PDDocument()) {
                        for (int page : pages) {
                            part.importPage(first.getPage(page - 1));
                        }
                        parts.add(save(part));
                    }
                }
                return parts.size() == 1 ? parts.get(0) : zip(parts);
            case "watermark":
                // The text is always centred, and other watermark settings (positions, margins,
                // image mode) are ignored. A missing rotation, font_size or transparency makes
                // parseFloat throw, and the base server answers 500, whereas the real tool falls
                // back to defaults for these.
                watermark(first, request.field("text"), Float.parseFloat(request.field("rotation")),
                        Float.parseFloat(request.field("font_size")), Float.parseFloat(request.field("transparency")));
                return save(first);
            // Compress lands here. It only re-saves with PDFBox's default compression and ignores
            // compression_level, whereas the real tool recompresses content according to that
            // level.
            default:
                return save(first);
        }
    }

    /** The page numbers (from 1) of each output of a split. */
    private static List<List<Integer>> split(String mode, String range, int count) {
        List<List<Integer>> outputs = new ArrayList<>();
        if ("fixed_range".equals(mode)) {
            int size = Integer.parseInt(range.trim());
            for (int start = 1; start <= count; start += size) {
                outputs.add(pages(start + "-" + Math.min(count, start + size - 1)));
            }
        } else if ("remove_pages".equals(mode)) {
            List<Integer> kept = new ArrayList<>();
            List<Integer> removed = pages(range);
            for (int page = 1; page <= count; page++) {
                if (!removed.contains(page)) {
                    kept.add(page);
                }
            }
            outputs.add(kept);
        } else if ("ranges".equals(mode)) {
            for (String part : range.split(",")) {
                outputs.add(pages(part));
            }
        }
        for (List<Integer> output : outputs) {
            if (output.isEmpty() || output.stream().anyMatch(page -> page < 1 || page > count)) {
                throw new IllegalArgumentException("Bad range " + range + " for " + count + " pages");
            }
        }
        return outputs;
    }

    /** "2-4,6" as 2, 3, 4, 6. */
    private static List<Integer> pages(String range) {
        List<Integer> pages = new ArrayList<>();
        for (String part : range.split(",")) {
            String[] ends = part.trim().split("-");
            for (int page = Integer.parseInt(ends[0].trim()); page <= Integer.parseInt(ends[ends.length - 1].trim()); page++) {
                pages.add(page);
            }
        }
        return pages;
    }

    private static void watermark(PDDocument document, String text, float rotation, float fontSize, float transparency) throws IOException {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        PDExtendedGraphicsState opacity = new PDExtendedGraphicsState();
        opacity.setNonStrokingAlphaConstant(transparency / 100);
        float width = font.getStringWidth(text) / 1000 * fontSize;
        for (PDPage page : document.getPages()) {
            PDRectangle box = page.getMediaBox();
            try (PDPageContentStream stream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                stream.setGraphicsStateParameters(opacity);
                stream.beginText();
                stream.setFont(font, fontSize);
                Matrix matrix = Matrix.getRotateInstance(Math.toRadians(rotation), box.getLowerLeftX() + box.getWidth() / 2,
                        box.getLowerLeftY() + box.getHeight() / 2);
                matrix.translate(-width / 2, -fontSize / 3);
                stream.setTextMatrix(matrix);
                stream.showText(text);
                stream.endText();
            }
        }
    }

    private static byte[] save(PDDocument document) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out, CompressParameters.DEFAULT_COMPRESSION);
        return out.toByteArray();
    }

    private static byte[] zip(List<byte[]> parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < parts.size(); i++) {
                zip.putNextEntry(new ZipEntry("split-" + (i + 1) + ".pdf"));
                zip.write(parts.get(i));
            }
        }
        return out.toByteArray();
    }
}
