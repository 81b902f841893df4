#!/bin/sh
# Usage: capacitor.sh <build-dir> <version>
# Fetches Capacitor's Android library (Java source, res, assets) from the npm registry into
# <build-dir>/capacitor, where the build compiles it (it is not published to Maven Central).
set -e
T="$1"; V="$2"
[ -f "$T/capacitor/package/package.json" ] && grep -q "\"version\": \"$V\"" "$T/capacitor/package/package.json" && exit 0
rm -rf "$T/capacitor"; mkdir -p "$T/capacitor"
cd "$T/capacitor"
npm pack --silent "@capacitor/android@$V" > /dev/null
tar xzf capacitor-android-"$V".tgz
