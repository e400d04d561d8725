/*
 * Holds the result of one upload. It is either a ParseFile with its pixel width and height, or the
 * ParseException that ended the upload, and each form carries a caller-given type string. Fields
 * are set only by the constructors and exposed through getters.
 */
package com.fenranex.onlinedating.libs.uploader;

import com.parse.ParseException;
import com.parse.ParseFile;

public class FileUploaded {

    private String type;
    private ParseFile parseFile;
    private ParseException exception;
    private int width;
    private int height;

    public FileUploaded(String type, ParseFile parseFile, int width, int height) {
        this.parseFile = parseFile;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    /**
     * Failure form: parseFile stays null and width and height stay 0, so callers need to check
     * getException before reading the file.
     */
    public FileUploaded(String type, ParseException exception) {
        this.exception = exception;
        this.type = type;
    }

    public ParseException getException() {
        return exception;
    }

    public int getHeight() {
        return height;
    }

    public ParseFile getParseFile() {
        return parseFile;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }
}
