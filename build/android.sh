#!/usr/bin/env bash
# Android build steps Maven lacks: unpack the AARs that maven-dependency-plugin copied to
# target/aar, run Debian's aapt (R classes and the resource apk Robolectric loads), build the JNI stand-in.
# Arguments: the packages that get an R class besides the manifest's (colon-separated), java.home.
set -euo pipefail
r_packages="$1"
java_home="$2"
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/native"

res_args=(-S src/main/res)
extra="$r_packages"
unpack() {   # unpack <aar dir> <class output dir>
  for aar in $(find "$1" -name '*.aar' | sort); do
    dir="$t/aar/x/$(dirname "${aar#$1/}" | tr / .)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    # androidx.core: its classes only; aapt rejects its res beside support-compat 28 (see README).
    case "$aar" in */androidx/core/core/*) continue ;; esac
    if [ "$2" = "$t/classes" ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && extra="$extra:$pkg"
    fi
  done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$extra"

for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$t/native/lib$(basename "$c" .c).so" "$c"
done
