/*
 * Wraps a payload with a status. Outside code can obtain instances only through the static
 * factories, which build the nested Success, Loading or Error subclasses, because the base
 * constructor is private. The type field encodes the status: 1 for success, 0 for loading, -1 for
 * error. The error(...) and loading(...) overloads forward to the named factories. isLoading reads
 * a separate flag rather than the type, so a Success can report loading too.
 */
package com.obmenix.catchapp.repository;

public class Result<T> {
    private final T data;

    private final String message;

    /**
     * Read by both getType and getStatus. A Loading result is neither isError nor isSuccess.
     */
    private final int type;

    /**
     * Error results built from a message alone, or from data and a message, get errorCode 1.
     * Success and Loading results always have 0.
     */
    private final int errorCode;
    private final int detailCode;
    /**
     * Always true for Loading. For Success it holds the hasMore argument, and it is always false
     * for Error.
     */
    private final boolean loading;

    public static <T> Result<T> errorWithCode(int errorCode) {
        return new Result.Error<>(null, 0, errorCode, null);
    }

    /**
     * Uses the public four-argument Error constructor with null data and a null message.
     */
    public static <T> Result<T> errorWithDetail(int detailCode, int errorCode) {
        return new Result.Error<>(null, detailCode, errorCode, null);
    }

    /**
     * The three-argument call resolves to the private Error(int detailCode, int errorCode, String
     * message) constructor, so detailCode is 0 and data is null.
     */
    public static <T> Result<T> errorWithCodeMessage(int errorCode, String message) {
        return new Result.Error<>(0, errorCode, message);
    }

    public static <T> Result<T> errorFull(T data, int detailCode, int errorCode, String message) {
        return new Result.Error<>(data, detailCode, errorCode, message);
    }

    public static <T> Result<T> errorWithData(T data, String message) {
        return new Result.Error<>(data, message);
    }

    public static <T> Result<T> errorMessage(String message) {
        return new Result.Error<>(message);
    }

    public static <T> Result<T> error(int errorCode) {
        return errorWithCode(errorCode);
    }

    public static <T> Result<T> error(int detailCode, int errorCode) {
        return errorWithDetail(detailCode, errorCode);
    }

    /**
     * For a call such as error(5, "x"), the compiler picks this overload over error(T, String)
     * because no boxing is needed. Passing an Integer variable instead selects error(T, String),
     * which puts the number in data with errorCode 1.
     */
    public static <T> Result<T> error(int errorCode, String message) {
        return errorWithCodeMessage(errorCode, message);
    }

    public static <T> Result<T> error(T data, int detailCode, int errorCode, String message) {
        return errorFull(data, detailCode, errorCode, message);
    }

    public static <T> Result<T> error(T data, String message) {
        return errorWithData(data, message);
    }

    public static <T> Result<T> error(String message) {
        return errorMessage(message);
    }

    public static <T> Result<T> loading(T data) {
        return loadingWithData(data);
    }

    public static <T> Result<T> loading() {
        return new Result.Loading<>();
    }

    public static <T> Result<T> loadingWithData(T data) {
        return new Result.Loading<>(data);
    }

    public static <T> Result<T> success(T data) {
        return new Result.Success<>(data);
    }

    /**
     * hasMore becomes the loading flag, so successWithLoading(d, true) returns a result that is
     * both isSuccess and isLoading.
     */
    public static <T> Result<T> successWithLoading(T data, boolean hasMore) {
        return new Result.Success<>(data, hasMore);
    }

    public T getData() {
        return this.data;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public int getDetailCode() {
        return this.detailCode;
    }

    public int getType() {
        return this.type;
    }

    public int getStatus() {
        return this.type;
    }

    public boolean isError() {
        return this.type == -1;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isSuccess() {
        return this.type == 1;
    }

    @Override
    public String toString() {
        // detailCode is left out of this text.
        return "Result{data=" + this.data + ", message='" + this.message + '\'' + ", type=" + this.type + ", errorCode=" + this.errorCode + ", loading=" + this.loading + '}';
    }

    private Result(T data, String message, int type, int errorCode, int detailCode, boolean loading) {
        this.data = data;
        this.message = message;
        this.type = type;
        this.errorCode = errorCode;
        this.detailCode = detailCode;
        this.loading = loading;
    }

    public static class Success<T> extends Result<T> {
        private Success(T data) {
            super(data, null, 1, 0, 0, false);
        }

        private Success(T data, boolean hasMore) {
            super(data, null, 1, 0, 0, hasMore);
        }
    }

    public static class Loading<T> extends Result<T> {
        private Loading() {
            super(null, null, 0, 0, 0, true);
        }

        private Loading(T data) {
            super(data, null, 0, 0, 0, true);
        }
    }

    /**
     * Only the four-argument constructor is public, so code outside this class can also create
     * errors directly with new.
     */
    public static class Error<T> extends Result<T> {
        private Error(T data, String message) {
            super(data, message, -1, 1, 0, false);
        }

        private Error(String message) {
            super(null, message, -1, 1, 0, false);
        }

        private Error(int detailCode, int errorCode, String message) {
            super(null, message, -1, errorCode, detailCode, false);
        }

        public Error(T data, int detailCode, int errorCode, String message) {
            super(data, message, -1, errorCode, detailCode, false);
        }
    }
}
