package cn.anyradio.protocol;

// A recording answers the page through the same success and error functions as a sign-in.
public class RecordData extends LoginData {
}
