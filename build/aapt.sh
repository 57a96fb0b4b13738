#!/usr/bin/env bash
# aapt v1: R.java (app + every AAR package with resources) and the resources .ap_ for Robolectric.
# usage: build/aapt.sh <app package> <dir of unzipped AARs> <R.java out dir> <.ap_ out>   (run from the project root)
set -euo pipefail
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then   # a fresh machine: install them (as root)
  { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res; } >/dev/null
fi
pkg=$1 aars=$2 gen=$3 apk=$4
args=(-S src/main/res)            # the app's res first: leftmost wins
assets=()
extra=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
rm -rf "$gen"; mkdir -p "$gen"
extra_list=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I $fw ${extra_list:+--extra-packages "$extra_list"} \
  -J "$gen" -F "$apk"
