package com.norvavan.hoursekeeper.library.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Typing helper */
final class NumberLookupToken extends TypeToken<List<TempPass>> {}
