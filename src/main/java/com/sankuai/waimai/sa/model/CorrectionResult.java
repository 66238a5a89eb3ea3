package com.sankuai.waimai.sa.model;

/**
 * The server's reading of a recording that speech recognition could not make out: the question
 * heard, and its answer when the server gives one.
 */
public final class CorrectionResult {
    public String question;
    public String answer;
}
