package com.norvavan.hoursekeeper.library.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Typing helper */
final class NumberListToken extends TypeToken<List<TempPass>> {}
