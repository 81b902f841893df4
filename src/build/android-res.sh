#!/bin/sh
# Usage: android-res.sh <basedir> <build-dir> <package-id, e.g. 0x42>
# 1) unpacks every AAR that maven-dependency-plugin copied to target/aar/*.aar and merges its
#    classes.jar (+ libs/*.jar) into target/classes, so that javac and surefire see them;
# 2) links src/main/res, every AAR's res/ and Capacitor's res/ (target/capacitor, fetched by capacitor.sh)
#    with Debian's aapt2 into target/app.ap_, with the assets of src/main/assets and Capacitor:
#    --package-id <package-id> --allow-reserved-package-id --stable-ids, the ids generated from the
#    hand-written R classes (every R.java under src/main/java and stubs), so each resource gets its R's id.
#    aapt2's R for the app package is thrown away; its R classes for the library packages go to
#    target/generated-sources/r (added to the sources by build-helper).
# Framework: Debian's framework-res.apk (API 29) plus a stub 'android' package (framework-stub/,
# built with aapt -x) that declares newer public attrs the AARs use (android:lStar) with their real ids.
set -e
B="$1"; T="$2"; PKGID="${3:-0x42}"
HERE="$(cd "$(dirname "$0")" && pwd)"
RES="$T/android-res"
rm -rf "$RES" "$T/generated-sources/r"
mkdir -p "$RES/throwaway-r" "$RES/assets" "$T/classes" "$T/generated-sources/r"
aapt package -f -x -M "$HERE/framework-stub/AndroidManifest.xml" -S "$HERE/framework-stub/res" -F "$RES/framework-stub.apk"
FW="-I /usr/share/android-framework-res/framework-res.apk -I $RES/framework-stub.apk"
S=""; PKGS=""
for a in "$T"/aar/*.aar; do
  [ -f "$a" ] || continue
  d="${a%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]   # 11: the jar has no META-INF
  done
  if [ -d "$d/res" ]; then
    S="$S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    PKGS="${PKGS:+$PKGS:}$p"
  fi
done
CAP="$T/capacitor/package/capacitor/src/main"
if [ -d "$CAP/res" ]; then
  S="$S $CAP/res"; PKGS="${PKGS:+$PKGS:}com.getcapacitor.android"
  cp -r "$CAP/assets/." "$RES/assets/"
fi
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$RES/assets/"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -n1)
java "$HERE/AndroidRes.java" stable-ids "$PKGID" "$APP_PKG" "$RES/ids.txt" $(find "$B/src/main/java" "$B/stubs" -name R.java)
FLATS=""; n=0
for r in $S "$B/src/main/res"; do   # later -R overlays win: app res last
  n=$((n+1)); aapt2 compile --dir "$r" -o "$RES/res$n.zip"; FLATS="$FLATS -R $RES/res$n.zip"
done
aapt2 link -o "$T/app.ap_" $FW --manifest "$B/src/main/AndroidManifest.xml" -A "$RES/assets" \
  --package-id "$PKGID" --allow-reserved-package-id --stable-ids "$RES/ids.txt" --auto-add-overlay \
  ${PKGS:+--extra-packages $PKGS} --java "$RES/throwaway-r" $FLATS
APP_R="$(echo "$APP_PKG" | tr . /)/R.java"
(cd "$RES/throwaway-r" && find . -name R.java) | sed 's#^\./##' | while read -r rel; do
  [ "$rel" = "$APP_R" ] && continue
  [ -f "$B/src/main/java/$rel" ] && continue    # a package whose R is hand-written keeps it
  mkdir -p "$T/generated-sources/r/$(dirname "$rel")"
  cp "$RES/throwaway-r/$rel" "$T/generated-sources/r/$rel"
done
